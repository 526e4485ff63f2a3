/*
 * Concrete ScreenBindingBase whose constructor passes the view, field count and component straight
 * to the superclass. Its own state is mDirtyFlags, guarded by this object's lock: H0 sets it and
 * calls K0, G0 reports it, and E0 clears it without touching any view. viewIdMap lists nine view
 * ids with binding indexes 1 to 9.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import base.ScreenBindingBase;

public final class ScreenListBinding extends ScreenBindingBase {

    public long mDirtyFlags;

    public ScreenListBinding(View view, int fieldCount, Object component) {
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
        viewIdMap.put(2131362367, 1);
        viewIdMap.put(2131363269, 2);
        viewIdMap.put(2131362282, 3);
        viewIdMap.put(2131362027, 4);
        viewIdMap.put(2131362845, 5);
        viewIdMap.put(2131362369, 6);
        viewIdMap.put(2131363279, 7);
        viewIdMap.put(2131362010, 8);
        viewIdMap.put(2131362360, 9);
    }

}
