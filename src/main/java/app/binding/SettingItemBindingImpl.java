/*
 * Concrete binding whose superclass is binding.DeveloperLayoutBinding. The constructor passes the
 * root, an RtlImageView, a LinearLayout, five RelativeLayouts, two SwitchCompat views and a
 * TextView straight to that superclass in this exact order. On top of that it keeps a dirty flag
 * guarded by synchronized(this): H0 sets it to 1 and then calls K0, G0 reports whether it is
 * nonzero, and E0 clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import frame.view.RtlImageView;

public final class SettingItemBindingImpl extends binding.DeveloperLayoutBinding {
    public long dirtyFlags;

    /**
     * Ten distinct view ids mapped to 1 through 10, filled once when the class initializes.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131362516, 1);sparseIntArray.put(2131362269, 2);sparseIntArray.put(2131363269, 3);sparseIntArray.put(2131363022, 4);sparseIntArray.put(2131363018, 5);sparseIntArray.put(2131362899, 6);sparseIntArray.put(2131362898, 7);sparseIntArray.put(2131362894, 8);sparseIntArray.put(2131362892, 9);sparseIntArray.put(2131362895, 10);}

    public SettingItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, RtlImageView imageIcon, LinearLayout linearContainer, RelativeLayout rowA, RelativeLayout rowB, RelativeLayout rowC, RelativeLayout rowD, RelativeLayout rowE, SwitchCompat switchFirst, SwitchCompat switchSecond, TextView titleText) {
        super(component, root, imageIcon, linearContainer, rowA, rowB, rowC, rowD, rowE, switchFirst, switchSecond, titleText);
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
