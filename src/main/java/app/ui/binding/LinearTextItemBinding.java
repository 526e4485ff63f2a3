/*
 * Concrete LinearTextBinding that tracks pending work through mDirtyFlags alone, read and written
 * under this object's monitor. H0 sets the flag and then calls K0 outside the lock, G0 tests it,
 * and E0 clears it without touching the two views. viewIdMap maps four view ids to binding indexes
 * 1 to 4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextItemBinding extends LinearTextBinding {

    public long mDirtyFlags;

    public LinearTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayout container,
            TextView labelText) {
        super(bindingComponent, view, container, labelText);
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
        viewIdMap.put(2131362292, 1);
        viewIdMap.put(2131363081, 2);
        viewIdMap.put(2131362467, 3);
        viewIdMap.put(2131362449, 4);
    }

}
