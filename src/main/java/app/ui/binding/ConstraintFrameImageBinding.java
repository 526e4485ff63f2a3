/*
 * Concrete ConstraintFrameBinding whose whole update state is the mDirtyFlags value, guarded by
 * this object's monitor. H0 raises it to 1 and hands off to K0, G0 tests it for non-zero, and E0
 * drops it back to 0 without changing any view. viewIdMap assigns binding indexes 1 to 4 to four
 * view ids when the class loads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import frame.view.RtlImageView;

public final class ConstraintFrameImageBinding extends ConstraintFrameBinding {

    public long mDirtyFlags;

    public ConstraintFrameImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ConstraintLayout rootLayout, FrameLayout frameLayout, RtlImageView iconView, TextView labelText) {
        super(bindingComponent, view, rootLayout, frameLayout, iconView, labelText);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the lock is held only while the flag is
        // written.
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Ids of the layout's views, with their binding indexes
    static {
        viewIdMap.put(2131362026, 1);
        viewIdMap.put(2131362269, 2);
        viewIdMap.put(2131363269, 3);
        viewIdMap.put(2131362201, 4);
    }

}
