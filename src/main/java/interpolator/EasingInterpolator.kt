package interpolator

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * The material easing curves by kind: 0 decelerates (for things coming in), 1 accelerates (for
 * things going out), 2 is the standard curve that does both.
 */
class EasingInterpolator(val kind: Int) : Interpolator {

    private val curve: Interpolator = when (kind) {
        0 -> LinearOutSlowInInterpolator()
        1 -> FastOutLinearInInterpolator()
        else -> FastOutSlowInInterpolator()
    }

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
