/*
 * Binds the folder menu sheet's views. The public constructor gets an array of ten views found
 * under the root and hands it to the private one, which stores each in a final field by index and
 * marks the binding dirty. H0, G0 and E0 share mDirtyFlags under the object's lock: H0 sets it to
 * 1 and then calls K0, G0 reports whether it is nonzero, and E0 clears it.
 */
package menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

/**
 * Binding for the folder menu sheet: the banner container and one row per menu item.
 */
public final class FolderSettingsBinding extends androidx.databinding.i_2 {

    /**
     * Starts with all bits set; the constructor's H0 call replaces this with 1.
     */
    public long mDirtyFlags = -1L;

    public FolderSettingsBinding(View view) {
        // Count 10 covers indexes 0 to 9: 0 is the root, the others come from the binding
        // tags of folder_settings.
        this(view, androidx.databinding.i_2.J0(view, 10, null, null));
    }

    private FolderSettingsBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each cast must match the view type at that index; a mismatch throws ClassCastException
        // while the binding is built.
        this.container = (FrameLayout) bindings[1];
        this.llSelect = (LinearLayout) bindings[2];
        this.llSort = (LinearLayout) bindings[3];
        this.llColumns = (LinearLayout) bindings[4];
        this.llSetting = (LinearLayout) bindings[5];
        this.llHelper = (LinearLayout) bindings[6];
        this.llFeedback = (LinearLayout) bindings[7];
        this.llTrash = (LinearLayout) bindings[8];
        this.llVip = (LinearLayout) bindings[9];
        this.L0(view);
        H0();
    }

    @Override
    public final void H0() {
        // Locking on this object keeps H0, G0 and E0 from interleaving their reads and writes of
        // the flags.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // K0 is called after the lock is released.
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            // Stays true from H0 until E0 resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public final FrameLayout container;
    public final LinearLayout llSelect;
    public final LinearLayout llSort;
    public final LinearLayout llColumns;
    public final LinearLayout llSetting;
    public final LinearLayout llHelper;
    public final LinearLayout llFeedback;
    public final LinearLayout llTrash;
    public final LinearLayout llVip;
}
