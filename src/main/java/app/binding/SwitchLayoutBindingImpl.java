/*
 * Concrete binding for the switch layout. It forwards the root and eighteen views to
 * SwitchLayoutBinding unchanged and adds one dirty flag guarded by this instance's monitor. H0
 * sets the flag to 1 and then calls K0, G0 reports whether it is nonzero, and E0 sets it back to
 * 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.alpha.AlphaSelfLinearLayout;

public final class SwitchLayoutBindingImpl extends SwitchLayoutBinding {
    /**
     * This class writes only 0 and 1 here, and each access sits inside synchronized(this).
     */
    public long dirtyFlags;

    /**
     * Twenty-seven distinct view ids mapped to 1 through 27 when the class initializes, more
     * entries than the eighteen views the constructor takes. SparseIntArray keeps its keys sorted,
     * so lookups use binary search.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131362026, 1);sparseIntArray.put(2131362269, 2);sparseIntArray.put(2131363269, 3);sparseIntArray.put(2131362441, 4);sparseIntArray.put(2131362893, 5);sparseIntArray.put(2131362307, 6);sparseIntArray.put(2131362200, 7);sparseIntArray.put(2131363021, 8);sparseIntArray.put(2131362882, 9);sparseIntArray.put(2131362268, 10);sparseIntArray.put(2131363019, 11);sparseIntArray.put(2131362393, 12);sparseIntArray.put(2131362425, 13);sparseIntArray.put(2131362293, 14);sparseIntArray.put(2131363236, 15);sparseIntArray.put(2131362447, 16);sparseIntArray.put(2131363235, 17);sparseIntArray.put(2131363233, 18);sparseIntArray.put(2131362437, 19);sparseIntArray.put(2131362443, 20);sparseIntArray.put(2131362521, 21);sparseIntArray.put(2131362477, 22);sparseIntArray.put(2131362391, 23);sparseIntArray.put(2131362507, 24);sparseIntArray.put(2131362471, 25);sparseIntArray.put(2131362390, 26);sparseIntArray.put(2131362430, 27);}

    public SwitchLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout rootLayout, FrameLayout frameContainer, RtlImageView imageIcon, AlphaSelfLinearLayout alphaRowA, LinearLayout linearRowA, AlphaSelfLinearLayout alphaRowB, AlphaSelfLinearLayout alphaRowC, AlphaSelfLinearLayout alphaRowD, AlphaSelfLinearLayout alphaRowE, AlphaSelfLinearLayout alphaRowF, AlphaSelfLinearLayout alphaRowG, AlphaSelfLinearLayout alphaRowH, LinearLayout linearContainer, RelativeLayout relativeLayout, SwitchCompat switchFirst, SwitchCompat switchSecond, RtlTextView titleText, RtlTextView subtitleText) {
        super(component, root, rootLayout, frameContainer, imageIcon, alphaRowA, linearRowA, alphaRowB, alphaRowC, alphaRowD, alphaRowE, alphaRowF, alphaRowG, alphaRowH, linearContainer, relativeLayout, switchFirst, switchSecond, titleText, subtitleText);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // K0 is called after the lock is released.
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
            // This clears the whole long, not a single bit, so any nonzero value written elsewhere
            // is also reset.
            this.dirtyFlags = 0L;
        }
    }
}
