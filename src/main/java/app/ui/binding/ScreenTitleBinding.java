/*
 * Concrete ScreenBindingBase that forwards its view, field count and component unchanged to the
 * superclass and keeps one lock-guarded dirty flag. H0 sets the flag and then calls K0, G0 is true
 * while it is non-zero, and E0 zeroes it. viewIdMap pairs five view ids with binding indexes 1 to
 * 5.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import base.ScreenBindingBase;

public final class ScreenTitleBinding extends ScreenBindingBase {

    public long mDirtyFlags;

    public ScreenTitleBinding(View view, int fieldCount, Object component) {
        super(view, fieldCount, component);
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
        viewIdMap.put(2131363127, 1);
        viewIdMap.put(2131363224, 2);
        viewIdMap.put(2131363225, 3);
        viewIdMap.put(2131363081, 4);
        viewIdMap.put(2131362282, 5);
    }

}
