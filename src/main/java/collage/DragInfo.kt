/*
 * Pairs a dragged CollageCell with its position and an icon rectangle that may be null.
 */
package collage

import android.graphics.RectF

class DragInfo(
    val cell: CollageCell,
    val iconRectF: RectF?,
    val position: Int
) {
    override fun toString(): String {
        return "Drag(cell=$cell, iconRectF=$iconRectF"
    }
}
