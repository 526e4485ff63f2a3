/*
 * Concrete ConstraintThreeFrameBinding that keeps one dirty flag in mDirtyFlags under this
 * object's lock. H0 sets the flag to 1 and then calls K0, G0 answers whether the flag is non-zero,
 * and E0 resets it to 0 without touching the views. viewIdMap gives four view ids the binding
 * indexes 1 to 4 when the class loads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintThreeFrameItemBinding extends ConstraintThreeFrameBinding {

    public long mDirtyFlags;

    public ConstraintThreeFrameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ConstraintLayout rootLayout, FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
            TextView labelText) {
        super(bindingComponent, view, rootLayout, firstFrame, secondFrame, thirdFrame, labelText);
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
        viewIdMap.put(2131362188, 1);
        viewIdMap.put(2131362199, 2);
        viewIdMap.put(2131363214, 3);
        viewIdMap.put(2131362189, 4);
    }

}
