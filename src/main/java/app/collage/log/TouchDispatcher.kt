package app.collage.log

import collage.CellMediaLoader
import collage.DragInfo
import com.callevex.collage.layout.CollageViewGroup

/**
 * Touch state of a collage: the chosen picture, whether a tap swaps it with the tapped cell, and the
 * border handle being dragged. onSelect turns a tapped cell index (-1 for none) into the picture
 * to choose; onSwap swaps the chosen picture with the one at that index.
 */
class TouchDispatcher(
    val viewGroup: CollageViewGroup,
    val onSelect: (Any?) -> Any?,
    val onSwap: (Any?) -> Any?
) {
    var selectedPic: CellMediaLoader? = null
    var swapEnabled = false
    var dragInfo: DragInfo? = null
    val dragController = DragController()

    fun onSelect(index: Int): CellMediaLoader? = onSelect.invoke(index) as CellMediaLoader?

    fun onSwap(index: Int) {
        onSwap.invoke(index)
    }

    /**
     * Follows a border drag in fractions of the collage size. withPointList collects the corners
     * that move with the dragged side.
     */
    class DragController {
        val withPointList = ArrayList<Any>()
        var lastX = 0f
        var lastY = 0f

        /**
         * Moves the dragged side of the cell: a vertical side by dx, any other by dy. The corners
         * stay inside the collage.
         */
        fun moveBorder(dragInfo: DragInfo, dx: Float, dy: Float) {
            val points = dragInfo.cell.originPointList
            if (points.size < 4) return
            val side = dragInfo.position
            val start = points[side]
            val end = if (side == 3) points[0] else points[side + 1]
            if (start.x == end.x) {
                start.x = (start.x + dx).coerceIn(0f, 1f)
                end.x = (end.x + dx).coerceIn(0f, 1f)
            } else {
                start.y = (start.y + dy).coerceIn(0f, 1f)
                end.y = (end.y + dy).coerceIn(0f, 1f)
            }
            lastX += dx
            lastY += dy
        }
    }
}
