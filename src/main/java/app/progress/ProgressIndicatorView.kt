package app.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 1. dirtyRect is the area
 * the ring takes, the only part redrawn when progress changes.
 */
class ProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress = 0f

    val dirtyRect = Rect()

    private val ringBounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * context.resources.displayMetrics.density
        color = Color.WHITE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = min(w, h).toFloat()
        val inset = paint.strokeWidth / 2f
        ringBounds.set((w - side) / 2f + inset, (h - side) / 2f + inset, (w + side) / 2f - inset, (h + side) / 2f - inset)
        ringBounds.roundOut(dirtyRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(ringBounds, -90f, 360f * progress.coerceIn(0f, 1f), false, paint)
    }
}
