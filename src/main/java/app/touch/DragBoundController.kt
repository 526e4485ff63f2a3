/*
 * Shifts a set of paired views along one axis while a cell edge is dragged, limiting each shift
 * with clampDelta so the edge stays inside the 0.1 to 0.9 range. moveViews picks the axis and
 * reference point from the drag position, then adds the same delta to both members of every pair.
 */
package app.touch

import logging.LoggerRegistry
import collage.DragInfo
import kotlin.jvm.internal.Ref

class DragBoundController {

    var offsetX: Float = 0f
    var offsetY: Float = 0f
    val views = ArrayList<SwapPair>()

    fun moveViews(dragInfo: DragInfo, diffX: Float, diffY: Float) {
        val pos = dragInfo.position
        val cell = dragInfo.cell

        // Positions 0 and 2 move vertically using their own point's y; other positions move
        // horizontally using the next point's x, with 3 wrapping back to point 0.
        if (pos == 0 || pos == 2) {
            // Y 轴移动
            val offset = cell.pointList[pos].y

            val y = clampDelta(offset, diffY)
            for (view in views) {
                LoggerRegistry.main.logDebugLazy(TouchLogMessage(0f, y, view, 1))
                view.first.x += 0f
                view.first.y += y
                view.second.x += 0f
                view.second.y += y
            }
        } else {
            val offset = when {
                pos == 3 -> cell.pointList[0].x
                else -> cell.pointList[pos + 1].x
            }

            val x = clampDelta(offset, diffX)
            for (view in views) {
                LoggerRegistry.main.logDebugLazy(TouchLogMessage(x, 0f, view, 1))
                view.first.x += x
                view.first.y += 0f
                view.second.x += x
                view.second.y += 0f
            }
        }
    }

    companion object {
        // 让 curValue + offset 落在 [0.1, 0.9] 内
        @JvmStatic
        fun clampDelta(curValue: Float, offset: Float): Float {
            // Example: curValue 0.85 with offset 0.1 would reach 0.95, so 0.05 is returned;
            // curValue 0.2 with offset -0.3 returns -0.1. The holder is passed to TouchLogMessage,
            // which reads its final value when the message is built.
            val clamped = Ref.FloatRef()
            clamped.element = offset
            if (curValue + clamped.element < 0.1f) {
                clamped.element = 0.1f - curValue
            }
            if (curValue + clamped.element > 0.9f) {
                clamped.element = 0.9f - curValue
            }
            LoggerRegistry.main.logDebugLazy(TouchLogMessage(curValue, offset, clamped, 0))
            return clamped.element
        }
    }
}
