/*
 * A touch target of the crop frame, with flags for the axes it moves or resizes; beginDrag
 * hit-tests a touch and, on a hit, records the touch point and a copy of the crop rectangle as the
 * drag's start.
 */
package app.crop

import android.graphics.RectF

class CropHandle(
    val owner: CropHandles,
    val rect: RectF,
    val movableX: Boolean = false,
    val movableY: Boolean = false,
    val resizableX: Boolean = false,
    val resizableY: Boolean = false
) {
    var touchX = 0f
    var touchY = 0f
    val tempRect = RectF()

    fun beginDrag(cropRectF: RectF, x: Float, y: Float): Boolean {
        if (rect.contains(x, y)) {
            touchX = x
            touchY = y
            tempRect.set(cropRectF)
            return true
        }
        return false
    }
}
