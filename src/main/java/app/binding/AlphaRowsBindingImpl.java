/*
 * Concrete binding for the alpha-row layout that adds a lock-guarded dirty flag on top of the
 * inherited view fields. H0 marks the binding dirty and then calls K0, G0 reports whether the flag
 * is set, and E0 clears it. All three synchronize on this instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import frame.view.alpha.AlphaSelfLinearLayout;

public final class AlphaRowsBindingImpl extends AlphaRowsBinding {
    public long dirtyFlags;

    /**
     * Maps ten distinct view ids to the indices 1 through 10. The map is filled once, when the
     * class initializes.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131362521, 1);sparseIntArray.put(2131362492, 2);sparseIntArray.put(2131362504, 3);sparseIntArray.put(2131362414, 4);sparseIntArray.put(2131362443, 5);sparseIntArray.put(2131362437, 6);sparseIntArray.put(2131362517, 7);sparseIntArray.put(2131362498, 8);sparseIntArray.put(2131361866, 9);sparseIntArray.put(2131362044, 10);}

    public AlphaRowsBindingImpl(androidx.databinding.DataBindingComponent component, View root, FrameLayout frameContainer, AlphaSelfLinearLayout alphaRowA, AlphaSelfLinearLayout alphaRowB, AlphaSelfLinearLayout alphaRowC, AlphaSelfLinearLayout alphaRowD, AlphaSelfLinearLayout alphaRowE, AlphaSelfLinearLayout alphaRowF, AlphaSelfLinearLayout alphaRowG, AlphaSelfLinearLayout alphaRowH) {
        super(component, root, frameContainer, alphaRowA, alphaRowB, alphaRowC, alphaRowD, alphaRowE, alphaRowF, alphaRowG, alphaRowH);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // This runs after the monitor is released, so K0 does not execute while this object's lock
        // is held. A G0 call from another thread can already see the flag as set.
        K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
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
