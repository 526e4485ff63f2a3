/*
 * Holds the reward dialog's eight views as the caller passes them in: two rows, two images, and
 * the title, plus the watch row's icon, progress bar and text. No view is looked up here.
 * dirtyFlags records a pending rebind: H0 sets it to 1 and calls K0, G0 reports whether it is
 * nonzero, and E0 clears it, each under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * The reward dialog's views: the premium and watch-ad rows, the close and unlock images, the
 * title and the watch row's progress, icon and text.
 */
public final class DialogRewardBinding extends androidx.databinding.i_2 {

    public final ConstraintLayout clPremium;
    public final ConstraintLayout clWatch;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivUnLock;
    /**
     * The watch icon is a plain ImageView, unlike the two AppCompatImageView fields above it.
     */
    public final ImageView ivWatch;
    public final ContentLoadingProgressBar pbWatch;
    public final TextView titleText;
    public final TextView tvWatch;

    /**
     * Stays 0 after construction, since this constructor does not call H0.
     */
    public long dirtyFlags;

    public DialogRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ConstraintLayout clPremium, ConstraintLayout clWatch, AppCompatImageView ivClose,
            AppCompatImageView ivUnLock, ImageView ivWatch, ContentLoadingProgressBar pbWatch,
            TextView titleText, TextView tvWatch) {
        // The views are assigned after the base constructor returns, so each field is set only
        // once the base binding holds the root.
        super(view, 0, bindingComponent);
        this.clPremium = clPremium;
        this.clWatch = clWatch;
        this.ivClose = ivClose;
        this.ivUnLock = ivUnLock;
        this.ivWatch = ivWatch;
        this.pbWatch = pbWatch;
        this.titleText = titleText;
        this.tvWatch = tvWatch;
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // K0 is called after the lock is released, with the flag already at 1.
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Only the flag is reset here; no view is changed.
     */
    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /** Every view of dialog_reward is found by its binding tag, none by id. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
}
