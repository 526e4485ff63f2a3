package screens

import android.animation.ValueAnimator
import android.view.View
import diagnostics.HintAnimator

/**
 * Writes an animated value into a view; kind 4 moves the hint view of a HintAnimator sideways.
 */
class AnimatorUpdateHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            4 -> ((target as HintAnimator).textView as View).translationX = animation.animatedValue as Float
            else -> (target as View).translationX = animation.animatedValue as Float
        }
    }
}
