package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import frame.view.alpha.AlphaTextView;

public final class HomeDialogColumnsBinding extends androidx.databinding.i_2 {

    /**
     * The mapper sets it to -1 when it builds the binding; H0 sets it to 1 and E0 clears it.
     */
    public long dirtyFlags;

    /**
     * The rows for two, three and four columns with their check marks and labels, then the
     * cancel and confirm buttons.
     */
    public HomeDialogColumnsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ConstraintLayout clTwo, ConstraintLayout clThree, ConstraintLayout clFour,
            AppCompatImageView ivTwo, AppCompatImageView ivThree, AppCompatImageView ivFour,
            AlphaTextView tvCancel, TextView tvTwo, TextView tvThree, TextView tvFour, AlphaTextView tvConfirm) {
        super(root, 0, bindingComponent);
        this.clTwo = clTwo;
        this.clThree = clThree;
        this.clFour = clFour;
        this.ivTwo = ivTwo;
        this.ivThree = ivThree;
        this.ivFour = ivFour;
        this.tvCancel = tvCancel;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final ConstraintLayout clTwo;
    public final ConstraintLayout clThree;
    public final ConstraintLayout clFour;
    public final AppCompatImageView ivTwo;
    public final AppCompatImageView ivThree;
    public final AppCompatImageView ivFour;
    public final AlphaTextView tvCancel;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final AlphaTextView tvConfirm;

    // The layout's bound views carry binding tags, so no view is found by its id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

}
