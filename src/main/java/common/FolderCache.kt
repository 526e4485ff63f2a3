package common

import collage.CellPoint
import kotlin.math.sqrt

object FolderCache {

    /**
     * The offset, of length distance, that moves the edge from (x1, y1) to (x2, y2) into its cell.
     * Cells list their corners clockwise on screen, as (0,0), (1,0), (1,1), (0,1), so with y
     * pointing down the inside lies to the right of the direction of travel. A zero-length edge
     * gives no offset.
     */
    @JvmStatic
    fun getExtendPoint(x1: Float, y1: Float, x2: Float, y2: Float, distance: Float): CellPoint {
        val dx = x2 - x1
        val dy = y2 - y1
        val length = sqrt(dx * dx + dy * dy)
        if (length == 0f) {
            return CellPoint(0f, 0f)
        }
        return CellPoint(-dy / length * distance, dx / length * distance)
    }

    /**
     * Whether the edge from a to b runs along the x axis, both points having the same y.
     */
    @JvmStatic
    fun isSameX(a: CellPoint, b: CellPoint): Boolean = a.y == b.y

    /**
     * Whether the edge from a to b runs along the y axis, both points having the same x.
     */
    @JvmStatic
    fun isSameY(a: CellPoint, b: CellPoint): Boolean = a.x == b.x
}
