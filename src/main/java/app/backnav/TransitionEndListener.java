/*
 * Resets a ScaleInTransition when its animator finishes, reusing the direction and gravity
 * captured at construction.
 */
package app.backnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final boolean isLtr;
    public final int containerGravity;

    public final ScaleInTransition transition;

    public TransitionEndListener(ScaleInTransition transition, boolean isLtr, int containerGravity) {
        super();
        this.transition = transition;
        this.isLtr = isLtr;
        this.containerGravity = containerGravity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ScaleInTransition transition = this.transition;
        transition.view.setTranslationX(0.0f);
        // Clears translation first, then reapplies progress 0; a view with zero width or height
        // keeps its scales because applyProgress returns early.
        transition.applyProgress(0.0f, isLtr, containerGravity);
    }
}
