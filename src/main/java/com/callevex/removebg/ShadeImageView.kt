/*
 * An image view that hides everything above the row shadeTop by clipping its drawing, redraws as
 * soon as setShadeTop is called, and calls onSizeChangedListener after each size change.
 */
package com.callevex.removebg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ShadeImageView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr, 0) {

    var path: Path = Path()

    fun setShadeTop(top: Int) {
        shadeTop = top
        invalidate()
    }

    private var shadeTop = 0
    var onSizeChangedListener: (() -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // shadeTop 0 shows the whole image, and any value at or above height shows nothing; save
        // and restore keep the clip from affecting later drawing.
        canvas.clipRect(0, shadeTop, width, height)
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChangedListener?.invoke()
    }
}
