package U

import android.graphics.Path
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** Builds motion-easing interpolators from their theme forms. */
object InterpolatorFactory {
    /** A cubic bezier from (0, 0) to (1, 1) with the two given control points. */
    @JvmStatic
    fun createCubic(x1: Float, y1: Float, x2: Float, y2: Float): Interpolator =
        PathInterpolatorCompat.create(x1, y1, x2, y2)

    /** An interpolator following [path], which runs from (0, 0) to (1, 1). */
    @JvmStatic
    fun createPath(path: Path): Interpolator = PathInterpolatorCompat.create(path)
}
