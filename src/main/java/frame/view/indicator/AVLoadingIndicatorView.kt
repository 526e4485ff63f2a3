package frame.view.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import kotlin.math.sin

/**
 * Three dots that pulse one after another in the indicator colour. It only redraws while shown
 * and attached.
 */
class AVLoadingIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setIndicatorColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        // Three cells across; each dot fills at most its cell, with a quarter of it as gap.
        val cell = w / 3
        val radius = min(cell, h) * 3 / 8
        val cy = paddingTop + h / 2
        val time = SystemClock.uptimeMillis() % PERIOD_MS
        for (i in 0 until 3) {
            // Each dot trails the one before it by a third of the period.
            val phase = (time - i * PERIOD_MS / 3) * 2 * Math.PI / PERIOD_MS
            val scale = 0.6f + 0.4f * ((sin(phase) + 1) / 2).toFloat()
            canvas.drawCircle(paddingLeft + cell * i + cell / 2, cy, radius * scale, paint)
        }
        if (isShown) {
            postInvalidateOnAnimation()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onDraw stops asking for frames once hidden, so showing it again has to ask once.
        if (isShown) {
            invalidate()
        }
    }

    companion object {
        private const val DEFAULT_SIZE_DP = 48
        private const val PERIOD_MS = 750L
    }
}
