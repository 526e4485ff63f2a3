/*
 * Concrete TextOnlyBinding that forwards its TextView to the superclass and tracks pending work
 * only through mDirtyFlags, read and written under this object's lock. H0 sets the flag to 1 then
 * calls K0, G0 reports a non-zero flag, and E0 resets it. viewIdMap maps two view ids to binding
 * indexes 1 and 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TextOnlyItemBinding extends TextOnlyBinding {

    public long mDirtyFlags;

    public TextOnlyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView labelText) {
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
        viewIdMap.put(2131363162, 1);
        viewIdMap.put(2131363223, 2);
    }

}
