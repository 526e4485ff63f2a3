package screens

import android.animation.ValueAnimator
import android.view.View
import util.HideEntryView

/**
 * Writes an animated value into a view; kind 4 moves the title of the hidden-album entry sideways.
 */
class AnimatorUpdateHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            4 -> ((target as HideEntryView).titleView as View).translationX = animation.animatedValue as Float
            else -> (target as View).translationX = animation.animatedValue as Float
        }
    }
}
