package widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.sqrt

/**
 * The photo view of one collage cell. The collage view moves, scales and rotates the photo through
 * currentMatrix; the fields below keep the state of the touch gesture in progress.
 */
class CellPlaceholderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    val currentMatrix = Matrix()

    /**
     * The matrix when the gesture started; every move is applied to it afresh.
     */
    val savedMatrix = Matrix()

    /**
     * 0 none, 1 drag, 2 pinch scale, 3 pinch rotate, 4 two fingers down and not decided yet.
     */
    var mode = 0
    val startPoint = PointF()
    val secondPoint = PointF()
    val midPoint = PointF()
    var oldDistance = 0f
    val lastClickPoint = PointF()
    var lastClickTime = 0L

    /**
     * Double-tap zoom steps; a pinch stops at maxScale, 3x.
     */
    val minScale = 1.0f
    val midScale = 2.0f
    val maxScale = 3.0f

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitToCell()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToCell()
    }

    /**
     * A new photo or cell size starts from the photo covering the cell, centred.
     */
    private fun fitToCell() {
        val image = drawable ?: return
        val imageWidth = image.intrinsicWidth
        val imageHeight = image.intrinsicHeight
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return
        }
        val scale = max(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        currentMatrix.reset()
        currentMatrix.postScale(scale, scale)
        currentMatrix.postTranslate((width - imageWidth * scale) / 2f, (height - imageHeight * scale) / 2f)
        imageMatrix = currentMatrix
    }

    companion object {
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx = x2 - x1
            val dy = y2 - y1
            return sqrt(dx * dx + dy * dy)
        }
    }
}
