/*
 * Adds the dirty-flag handling to the wallpaper screen's binding; the views go straight to the
 * ActivityWallpaperBinding constructor. H0 sets the flag to 1 under the object lock and calls K0,
 * G0 tells whether the flag is nonzero, and E0 sets it back to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.common.scaleview.ScaleCropRelativeLayout;

import databinding.ActivityWallpaperBinding;
import frame.view.alpha.AlphaTextView;

public final class WallpaperActivityBinding extends ActivityWallpaperBinding {
    /**
     * Nonzero means a rebind is pending.
     */
    public long dirtyFlags;

    /**
     * The wallpaper views are found by their binding_ tags, so no view id is mapped.
     */
    public static final SparseIntArray viewIdMap = null;

    public WallpaperActivityBinding(androidx.databinding.DataBindingComponent component, View root,
            AppCompatImageView ivClose, ScaleCropRelativeLayout scaleCropLayout, AlphaTextView tvSetAs) {
        // Only passes the views up; the class adds no fields of its own besides the flag and the
        // map.
        super(component, root, ivClose, scaleCropLayout, tvSetAs);
    }

    @Override
    public void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        K0();
    }

    @Override
    public boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
