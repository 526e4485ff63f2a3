/*
 * Turns pinch gestures into scaling of a crop view's transform matrix around the gesture's focus
 * point. Each onScale call takes the detector's factor for that event, caps it, then corrects it
 * so the view's total scale stays in range, before posting it and recomputing the image matrix.
 */
package app.crop

import android.util.Log
import android.view.ScaleGestureDetector

import com.android.billingclient.api.k_2
import com.brinelin.image.crop.view.CropImageView

import kotlin.math.min

class CropScaleListener(
    val cropView: CropImageView,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    var scale: Float = 1f
    override fun onScale(detector: ScaleGestureDetector): Boolean {

        val v = cropView
        scale = detector.scaleFactor

        scale = k_2.f(0.1f, min(scale, v.getMaxCropScale()))
        val currentScale = v.getCurrentScale()
        Log.d("CropImageView", "checkScale ${"当前的放大倍数: "}$currentScale")
        // keep the resulting scale between the minimum scale and 1.5 times the maximum crop scale
        scale = when {
            // The factor is reduced so the total lands exactly on the limit; with minScale 1,
            // current scale 2 and factor 0.4, the product 0.8 is too low, so the factor becomes
            // 0.5.
            currentScale * scale <= v.minScale -> v.minScale / currentScale
            currentScale * scale >= v.getMaxCropScale() * 1.5f -> v.getMaxCropScale() * 1.5f / currentScale
            else -> scale
        }

        Log.d("CropImageView", "onScale 最终手势放大的放大倍数postScale为$scale")

        val scale = scale
        val focusX = detector.focusX
        val focusY = detector.focusY
        v.transformMatrix.postScale(scale, scale, focusX, focusY)
        v.setImageMatrix(v.computeImageMatrix())
        Log.d(
            "CropImageView",
            "onScale 放大focusX${detector.focusX}放大focusY${detector.focusY}"
        )
        // Returning true marks the event handled, so the detector's next scaleFactor is measured
        // from this event and not piled up.
        return true
    }
}
