package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.brisafen.common.recyclerview_fastscroll.views.FastScroller

/**
 * Kind 3: the end of the fast scroller's show animation. The scroller is fully in; a cancelled
 * show leaves it to whatever animation replaced it.
 */
class AnimatorCallback(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        val scroller = target as FastScroller
        scroller.showAnimator = null
    }
}
