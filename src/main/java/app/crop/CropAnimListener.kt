/*
 * Applies each frame of a ValueAnimator to a crop view's transform matrix as a change since the
 * previous frame, not as an absolute value. The CropAnimator keeps the last applied values between
 * frames: startValue for the angle, endValue and currentValue for x and y translation, and
 * scaleFactor for scale. These must hold the animation's start values before it runs, or the first
 * frame adds a jump.
 */
package app.crop

import android.animation.ValueAnimator

import com.brinelin.image.crop.view.CropImageView

class CropAnimListener(
    val state: CropAnimator,
    val cropView: CropImageView,
    val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = cropView
        val c = state
        // index 0 animates the rotation, any other index animates translation and scale
        when (index) {
            0 -> {
                val angle = animation.animatedValue as Float
                // postRotate adds onto the matrix, so only the change since the last frame is
                // rotated in; from a stored 0, frames at 10 and 25 rotate by 10 and then by 15.
                val delta = angle - c.startValue
                c.startValue = angle
                v.rotateListener?.invoke(v.getCurrentAngle())
                v.transformMatrix.postRotate(delta, v.rotateBounds.centerX(), v.rotateBounds.centerY())
                v.setImageMatrix(v.computeImageMatrix())
            }
            else -> {
                val tx = animation.getAnimatedValue("TRANSLATE_X") as Float
                val ty = animation.getAnimatedValue("TRANSLATE_Y") as Float
                val scale = animation.getAnimatedValue("SCALE") as Float
                // A NaN frame is skipped whole, so the stored values stay as they were and the
                // next valid frame still gives a correct delta.
                if (tx.isNaN() || ty.isNaN() || scale.isNaN()) {
                    return
                }
                val dx = tx - c.endValue
                val dy = ty - c.currentValue
                // Scale is applied as a ratio: going from 1.2 to 1.5 posts 1.25, so the matrix's
                // total follows the animated value.
                val dscale = scale / c.scaleFactor
                c.endValue = tx
                c.currentValue = ty
                c.scaleFactor = scale

                v.transformMatrix.postTranslate(dx, dy)
                // Translation is constrained before scaling, so the scale step starts from the
                // constrained matrix.
                v.constrainMatrix(v.transformMatrix)

                v.transformMatrix.postScale(dscale, dscale, v.scaleBounds.centerX(), v.scaleBounds.centerY())
                v.setImageMatrix(v.computeImageMatrix())
            }
        }
    }
}
