/*
 * Holds the sort dialog's views: ten rows, ten check images, ten labels and the cancel and confirm
 * buttons, each stored once in the constructor and never changed. The numeric suffixes are binding
 * slots, and each row's check image and label sit one and two slots after it, as clItem3, ivCheck4
 * and tvLabel5 show. A dirty flag ties the three overrides together: H0 raises it to 1 under the
 * object lock before calling K0, G0 reads it, and E0 clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import frame.view.alpha.AlphaTextView;

/**
 * The sort dialog of the home screen: its ten option rows, their check images and labels (each
 * named by its binding slot), and the cancel and confirm buttons.
 */
public final class HomeDialogSortBinding extends androidx.databinding.i_2 {

    /**
     * The rows are listed in constructor order, not by slot: clItem15 comes first although clItem3
     * has the lowest slot, so find a row by its suffix rather than by its position.
     */
    public final ConstraintLayout clItem15;
    public final ConstraintLayout clItem32;
    public final ConstraintLayout clItem22;
    public final ConstraintLayout clItem6;
    public final ConstraintLayout clItem25;
    public final ConstraintLayout clItem3;
    public final ConstraintLayout clItem9;
    public final ConstraintLayout clItem18;
    public final ConstraintLayout clItem12;
    public final ConstraintLayout clItem29;
    /**
     * The check images follow the same order as the rows, each one slot higher than its row, so
     * ivCheck16 belongs to clItem15 and ivCheck4 to clItem3.
     */
    public final AppCompatImageView ivCheck16;
    public final AppCompatImageView ivCheck33;
    public final AppCompatImageView ivCheck23;
    public final AppCompatImageView ivCheck7;
    public final AppCompatImageView ivCheck26;
    public final AppCompatImageView ivCheck4;
    public final AppCompatImageView ivCheck10;
    public final AppCompatImageView ivCheck19;
    public final AppCompatImageView ivCheck13;
    public final AppCompatImageView ivCheck30;
    /**
     * The labels keep that order too, but the two buttons are mixed in: tvCancel comes after the
     * third label and tvConfirm after the seventh, as in the constructor's parameter list.
     */
    public final TextView tvLabel17;
    public final TextView tvLabel34;
    public final TextView tvLabel24;
    public final AlphaTextView tvCancel;
    public final TextView tvLabel8;
    public final TextView tvLabel27;
    public final TextView tvLabel5;
    public final TextView tvLabel11;
    public final AlphaTextView tvConfirm;
    public final TextView tvLabel20;
    public final TextView tvLabel14;
    public final TextView tvLabel31;

    /**
     * Shared by H0, G0 and E0 and touched only inside synchronized (this), so a rebind requested
     * on one thread is seen by G0 on another.
     */
    public long dirtyFlags;

    public HomeDialogSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ConstraintLayout clItem15, ConstraintLayout clItem32, ConstraintLayout clItem22, ConstraintLayout clItem6,
            ConstraintLayout clItem25, ConstraintLayout clItem3, ConstraintLayout clItem9, ConstraintLayout clItem18,
            ConstraintLayout clItem12, ConstraintLayout clItem29, AppCompatImageView ivCheck16, AppCompatImageView
            ivCheck33, AppCompatImageView ivCheck23, AppCompatImageView ivCheck7, AppCompatImageView ivCheck26,
            AppCompatImageView ivCheck4, AppCompatImageView ivCheck10, AppCompatImageView ivCheck19, AppCompatImageView
            ivCheck13, AppCompatImageView ivCheck30, TextView tvLabel17, TextView tvLabel34, TextView tvLabel24,
            AlphaTextView tvCancel, TextView tvLabel8, TextView tvLabel27, TextView tvLabel5, TextView tvLabel11,
            AlphaTextView tvConfirm, TextView tvLabel20, TextView tvLabel14, TextView tvLabel31) {
        super(view, 0, bindingComponent);
        // All thirty-two views arrive as parameters of a few shared types, so the compiler cannot
        // catch two swapped arguments; keep this assignment list in step with the parameters.
        this.clItem15 = clItem15;
        this.clItem32 = clItem32;
        this.clItem22 = clItem22;
        this.clItem6 = clItem6;
        this.clItem25 = clItem25;
        this.clItem3 = clItem3;
        this.clItem9 = clItem9;
        this.clItem18 = clItem18;
        this.clItem12 = clItem12;
        this.clItem29 = clItem29;
        this.ivCheck16 = ivCheck16;
        this.ivCheck33 = ivCheck33;
        this.ivCheck23 = ivCheck23;
        this.ivCheck7 = ivCheck7;
        this.ivCheck26 = ivCheck26;
        this.ivCheck4 = ivCheck4;
        this.ivCheck10 = ivCheck10;
        this.ivCheck19 = ivCheck19;
        this.ivCheck13 = ivCheck13;
        this.ivCheck30 = ivCheck30;
        this.tvLabel17 = tvLabel17;
        this.tvLabel34 = tvLabel34;
        this.tvLabel24 = tvLabel24;
        this.tvCancel = tvCancel;
        this.tvLabel8 = tvLabel8;
        this.tvLabel27 = tvLabel27;
        this.tvLabel5 = tvLabel5;
        this.tvLabel11 = tvLabel11;
        this.tvConfirm = tvConfirm;
        this.tvLabel20 = tvLabel20;
        this.tvLabel14 = tvLabel14;
        this.tvLabel31 = tvLabel31;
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /** The bound views are found by their binding tags, none by id. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
}
