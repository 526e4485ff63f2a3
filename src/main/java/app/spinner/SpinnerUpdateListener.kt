/*
 * Copies one animator's current value into circle index of DotSpinnerDrawable, a Float scale for
 * kind 0 and an Int alpha otherwise, then invalidates so the next draw uses it.
 */
package app.spinner

import android.animation.ValueAnimator

class SpinnerUpdateListener(
    val drawable: DotSpinnerDrawable,
    val index: Int,
    val kind: Int    // 0 = scale, 1 = alpha
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The Float cast matches the ofFloat animators that start pairs with kind 0; the
                // Int cast below matches the ofInt ones.
                drawable.scales[index] = animation.animatedValue as Float
                drawable.invalidateSelf()
            }
            else -> {
                drawable.alphas[index] = animation.animatedValue as Int
                drawable.invalidateSelf()
            }
        }
    }
}
