/*
 * Drives a cross-fade between two views during a page switch. When the animation starts, both fade
 * views become visible, with the fade-in view fully opaque and the fade-out view fully
 * transparent. When the animation ends, the controller's showPage receives the two page views and
 * the target page type. Cancel and repeat events do nothing.
 */
package app.pageswitch;

import android.animation.Animator;
import android.view.View;

public final class PageTransitionListener implements Animator.AnimatorListener {
    public final SecretPageController pageSwitcher;
    public final View firstView;
    public final View secondView;
    public final PageType pageType;
    public final View fadeInView;
    public final View fadeOutView;

    public PageTransitionListener(SecretPageController pageSwitcher, View firstView, View secondView, PageType pageType, View fadeInView, View fadeOutView) {
        this.pageSwitcher = pageSwitcher;
        this.firstView = firstView;
        this.secondView = secondView;
        this.pageType = pageType;
        this.fadeInView = fadeInView;
        this.fadeOutView = fadeOutView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also calls this after a cancel, so showPage runs in that case too.
        pageSwitcher.showPage(firstView, secondView, pageType);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View fadeIn = this.fadeInView;
        fadeIn.setVisibility(View.VISIBLE);
        View fadeOut = fadeOutView;
        fadeOut.setVisibility(View.VISIBLE);
        fadeIn.setAlpha(1.0F);
        fadeOut.setAlpha(0.0F);
    }
}
