package collage

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

/**
 * A cell drawn from path data. Like the point cells, the shape is in fractions of the collage area;
 * path layouts have no margin or corner radius, so those are not applied.
 */
class CellPath(val shape: Path, val startX: Float, val startY: Float) : Cell() {

    override fun copy(): Cell {
        return CellPath(shape, startX, startY)
    }

    override fun refreshSize(margin: Float, width: Int, cornerRadius: Float, height: Int) {
        cache = null
        val matrix = Matrix()
        matrix.setScale(width.toFloat(), height.toFloat())
        val scaled = path?.apply { reset() } ?: Path()
        shape.transform(matrix, scaled)
        path = scaled
        val rect = RectF()
        scaled.computeBounds(rect, false)
        bounds = rect
    }

    override fun toString(): String {
        return "CellPath(startX=$startX, startY=$startY, bounds=$bounds)"
    }
}
