/*
 * Concrete TextFrameBinding that passes its one TextView up and keeps only a dirty flag,
 * mDirtyFlags, under this object's monitor. H0 sets it and calls K0, G0 tests it, and E0 clears it
 * without touching the label. viewIdMap holds a single id at binding index 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TextFrameItemBinding extends TextFrameBinding {

    public long mDirtyFlags;

    public TextFrameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView labelText) {
        super(bindingComponent, view, labelText);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
        viewIdMap.put(2131363217, 1);
    }

}
