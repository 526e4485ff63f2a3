/*
 * Concrete binding for the card layout that forwards its nine views to VipCardBinding and adds one
 * dirty flag guarded by synchronized(this). H0 sets the flag to 1 and then calls K0, G0 tells
 * whether it is nonzero, and E0 clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.brisafen.common.view.VipBarView;

public final class VipCardBindingImpl extends VipCardBinding {
    public long dirtyFlags;

    /**
     * Fourteen distinct view ids mapped to 1 through 14, filled once at class initialization.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131362364, 1);sparseIntArray.put(2131362419, 2);sparseIntArray.put(2131362983, 3);sparseIntArray.put(2131361956, 4);sparseIntArray.put(2131362978, 5);sparseIntArray.put(2131361955, 6);sparseIntArray.put(2131362982, 7);sparseIntArray.put(2131361958, 8);sparseIntArray.put(2131362979, 9);sparseIntArray.put(2131362420, 10);sparseIntArray.put(2131361954, 11);sparseIntArray.put(2131363341, 12);sparseIntArray.put(2131362442, 13);sparseIntArray.put(2131362044, 14);}

    public VipCardBindingImpl(androidx.databinding.DataBindingComponent component, View root, MaterialCardView cardA, MaterialCardView cardB, MaterialCardView cardC, MaterialCardView cardD, FrameLayout frameContainer, TextView titleText, LinearLayout linearA, LinearLayout linearB, VipBarView vipBar) {
        super(component, root, cardA, cardB, cardC, cardD, frameContainer, titleText, linearA, linearB, vipBar);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            // For example, after H0 this returns true, and after a following E0 it returns false
            // until H0 runs again.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
