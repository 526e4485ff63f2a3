/*
 * A ValueAnimator that also carries rectangle state for an animation between two crop rectangles;
 * setStartEnd copies both in, starts the current and temporary rectangles at the start, and clears
 * running.
 */
package app.crop

import android.animation.ValueAnimator
import android.graphics.RectF

internal class RectAnimator : ValueAnimator() {
    var startValue = 0
    var endValue = 0
    val startRect = RectF()
    val endRect = RectF()
    val currentRect = RectF()
    var running = false
    val tempRect = RectF()

    fun setStartEnd(startRectF: RectF, endRectF: RectF) {
        startRect.set(startRectF)
        endRect.set(endRectF)
        currentRect.set(startRectF)
        tempRect.set(startRectF)
        running = false
    }
}
