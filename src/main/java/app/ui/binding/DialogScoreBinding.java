package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import frame.view.alpha.AlphaTextView;
import frame.view.check.CheckImageView;

public final class DialogScoreBinding extends androidx.databinding.i_2 {

    /**
     * The mapper sets it to -1 when it builds the binding; H0 sets it to 1 and E0 clears it.
     */
    public long dirtyFlags;

    /**
     * The five stars from one to five, the close button, the header image, the submit button,
     * the description and the title.
     */
    public DialogScoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            CheckImageView ivStar1, CheckImageView ivStar2, CheckImageView ivStar3, CheckImageView ivStar4,
            CheckImageView ivStar5, AppCompatImageView ivClose, AppCompatImageView ivTop, AlphaTextView tvSubmit,
            TextView tvDesc, TextView tvTitle) {
        super(root, 0, bindingComponent);
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.tvSubmit = tvSubmit;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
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

    public final CheckImageView ivStar1;
    public final CheckImageView ivStar2;
    public final CheckImageView ivStar3;
    public final CheckImageView ivStar4;
    public final CheckImageView ivStar5;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivTop;
    public final AlphaTextView tvSubmit;
    public final TextView tvDesc;
    public final TextView tvTitle;

    // The layout's bound views carry binding tags, so no view is found by its id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

}
