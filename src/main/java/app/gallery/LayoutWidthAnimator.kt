/*
 * Animates a view's width and left margin from one ValueAnimator, with the animated Int used
 * directly as leftMargin.
 */
package app.gallery

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.ui.ViewRef

class LayoutWidthAnimator(
    val fromValue: Int,
    val toValue: Int,
    val fromMargin: Int,
    val toMargin: Int,
    val holder: ViewRef
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The width moves from toMargin toward fromMargin, e.g. fromValue 0, toValue 100,
        // fromMargin 200, toMargin 50: value 40 gives width 110.
        val i = ((value - fromValue) * 1.0f / (toValue - fromValue)).let {
            ((fromMargin - toMargin) * it).toInt() + toMargin
        }
        val view = holder.view
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            lp.width = i
            lp.leftMargin = value
            view.layoutParams = lp
        }
    }
}
