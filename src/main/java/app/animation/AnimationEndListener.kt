package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import com.brisafen.common.scaleview.ScaleImageLinearLayout

/**
 * Acts when an animation ends. Kind 0 puts a preview's image container at its end rect (target
 * the ScaleImageLinearLayout, extra the RectF); built from a function, it runs that function.
 */
class AnimationEndListener(val kind: Int, val target: Any?, val extra: Any?) : AnimatorListenerAdapter() {

    constructor(onEnd: () -> Unit) : this(-1, onEnd, null)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> ScaleImageLinearLayout.applyRectF(target as ScaleImageLinearLayout, extra as RectF)
            else -> (target as () -> Unit).invoke()
        }
    }
}
