package app.holders;

import android.animation.Animator;

/**
 * The two button animations of the review prompt; a click cancels both and starts the clicked
 * button's one (mode 8 of ScreenClickListener).
 */
public final class ReviewViewHolder {
    public final Animator primaryAnimator;
    public final Animator secondaryAnimator;

    public ReviewViewHolder(Animator primaryAnimator, Animator secondaryAnimator) {
        this.primaryAnimator = primaryAnimator;
        this.secondaryAnimator = secondaryAnimator;
    }

    public void cancelAnimations() {
        primaryAnimator.cancel();
        secondaryAnimator.cancel();
    }
}
