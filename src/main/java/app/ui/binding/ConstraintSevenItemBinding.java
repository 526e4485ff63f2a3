/*
 * Concrete ConstraintSevenBinding whose only mutable state is mDirtyFlags. H0 sets it and then
 * calls K0, G0 reports a pending update while it is non-zero, and E0 simply zeroes it, so an
 * update pass leaves the views as they are. All three methods take this object's lock to touch the
 * flag. viewIdMap, filled when the class loads, lists fourteen view ids against binding indexes 1
 * to 14, while the constructor takes nine views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintSevenItemBinding extends ConstraintSevenBinding {

    /**
     * Default 0, so G0 is false for a fresh instance until H0 runs.
     */
    public long mDirtyFlags;

    public ConstraintSevenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ConstraintLayout rootLayout, AppCompatImageView iconView, TextView titleText,
            AppCompatTextView badgeText, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, TextView fifthText) {
        super(bindingComponent, view, rootLayout, iconView, titleText, badgeText, firstText, secondText, thirdText,
                fourthText, fifthText);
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
        viewIdMap.put(2131362312, 1);
        viewIdMap.put(2131362282, 2);
        viewIdMap.put(2131363266, 3);
        viewIdMap.put(2131362475, 4);
        viewIdMap.put(2131363160, 5);
        viewIdMap.put(2131363175, 6);
        viewIdMap.put(2131363230, 7);
        viewIdMap.put(2131363136, 8);
        viewIdMap.put(2131362013, 9);
        viewIdMap.put(2131362397, 10);
        viewIdMap.put(2131363187, 11);
        viewIdMap.put(2131363204, 12);
        viewIdMap.put(2131363198, 13);
        viewIdMap.put(2131363116, 14);
    }

}
