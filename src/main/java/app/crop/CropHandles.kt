/*
 * Builds the eight handles of a crop frame, four corners and four side midpoints, and lays their
 * hit rectangles out around a crop rectangle. A handle's flags follow its sides: left and top
 * carry movable flags, right and bottom carry resizable ones, so top-left moves on both axes and
 * bottom-right resizes on both. updateHandles must run whenever the crop rectangle changes,
 * because CropHandle.beginDrag tests against these stored rectangles.
 */
package app.crop

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper

import app.base.MultiAction

import com.brinelin.image.crop.view.CropImageView

class CropHandles(
    val handleSize: Float,
    val cropImageView: CropImageView,
    infoSupplier: CropInfoSupplier
) {
    val topLeft = CropHandle(
        this,
        RectF(),
        movableX = true,
        movableY = true
    )
    val bottomLeft = CropHandle(
        this,
        RectF(),
        movableX = true,
        resizableY = true
    )
    val topRight = CropHandle(
        this,
        RectF(),
        movableY = true,
        resizableX = true
    )
    val bottomRight = CropHandle(
        this,
        RectF(),
        resizableX = true,
        resizableY = true
    )
    val leftEdge = CropHandle(this, RectF(), movableX = true)
    val topEdge = CropHandle(this, RectF(), movableY = true)
    val rightEdge = CropHandle(this, RectF(), resizableX = true)
    val bottomEdge = CropHandle(this, RectF(), resizableY = true)

    var activeHandle: CropHandle? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var enabled = true

    val drawHelper = MultiAction(infoSupplier, 18)

    init {
        val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            style = Paint.Style.FILL
        }
    }

    /**
     * Every handle is a square of side 2 × handleSize. The outer bounds reach handleSize past each
     * side, so corners are centred on the crop corners; with handleSize 10 and left 100, left-side
     * handles span 90 to 110.
     */
    fun updateHandles(rect: RectF) {
        val offset = handleSize

        val l = rect.left - offset
        val t = rect.top - offset
        val r = rect.right + offset
        val b = rect.bottom + offset

        val l2 = l + handleSize * 2
        val r2 = r - handleSize * 2
        val t2 = t + handleSize * 2
        val b2 = b - handleSize * 2

        // cx and cy are the crop centre minus handleSize, which centres the edge handles on each
        // side's midpoint; a crop from 100 to 300 gives cx 190 and a handle spanning 190 to 210.
        val cx = rect.width() / 2 + rect.left - offset
        val cy = rect.height() / 2 + rect.top - offset

        topLeft.rect.set(l, t, l2, t2)
        bottomLeft.rect.set(l, b2, l2, b)
        topRight.rect.set(r2, t, r, t2)
        bottomRight.rect.set(r2, b2, r, b)

        leftEdge.rect.set(l, cy, l2, cy + 2 * handleSize)
        topEdge.rect.set(cx, t, cx + 2 * handleSize, t2)
        rightEdge.rect.set(r2, cy, r, cy + 2 * handleSize)
        bottomEdge.rect.set(cx, b2, cx + 2 * handleSize, b)
    }

}
