/*
 * Fills the whole view with a checkerboard of 20-pixel squares in light gray and white. The two
 * fill paints are built once in init and reused on every draw.
 */
package com.callevex.removebg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class TransparentView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        grayPaint.apply {
            color = Color.LTGRAY
            style = Paint.Style.FILL
        }
        whitePaint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    // Draws a gray and white checkerboard
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rectSize = 20f
        // The +1 covers a partial last row or column: a height of 50 gives 50 / 20 + 1 = 3 rows,
        // and the third is cut off at the view edge.
        val totalRows = height / rectSize.toInt() + 1
        var isGrayColumn = false
        repeat(width / rectSize.toInt() + 1) { column ->
            isGrayColumn = !isGrayColumn
            // Each column starts from the opposite color of the previous one, and rows flip before
            // drawing, so square (0,0) is white, (0,1) gray and (1,0) gray.
            var isGrayRow = isGrayColumn
            repeat(totalRows) {
                isGrayRow = !isGrayRow
                val paint = if (isGrayRow) grayPaint else whitePaint
                canvas.drawRect(
                    column * rectSize,
                    it * rectSize,
                    (column + 1) * rectSize,
                    (it + 1) * rectSize,
                    paint
                )
            }
        }
    }
}
