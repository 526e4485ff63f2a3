package com.brisafen.lock.gesture_lock.gesture

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.animation.AnimationUpdateHandler
import app.gesture.AnimatedHolder
import gesture.GestureInputListener
import kotlin.math.hypot
import kotlin.math.min

/**
 * The pattern lock: nine dots in a 3 x 3 grid joined by dragging. When the finger lifts the
 * pattern goes to the listener as the dot indexes 0 to 8 in the order they were joined; each
 * joined dot reports the pattern so far as progress.
 * onTimeout ends an entry that was not accepted: the pattern fades out in the error colour.
 */
class GestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var listener: GestureInputListener? = null
    private val selected = ArrayList<Int>()
    private val centersX = FloatArray(9)
    private val centersY = FloatArray(9)
    private var dotRadius = 0f
    private var touchX = 0f
    private var touchY = 0f
    private var drawing = false
    private var error = false
    private val fade = AnimatedHolder(255)
    private var fadeAnimator: ValueAnimator? = null

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 4 * context.resources.displayMetrics.density
    }

    fun setGestureLockListener(listener: GestureInputListener?) {
        this.listener = listener
    }

    /**
     * Ends an entry that was not accepted: the pattern shows in the error colour and fades out,
     * then the view is ready for a new one.
     */
    fun onTimeout() {
        drawing = false
        error = true
        fadeAnimator?.cancel()
        val animator = ValueAnimator.ofInt(255, 0)
        animator.duration = 600L
        animator.addUpdateListener(AnimationUpdateHandler(1, fade, this))
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                clearPattern()
            }
        })
        fadeAnimator = animator
        animator.start()
    }

    /** Removes the pattern and any error state. */
    fun clearPattern() {
        val running = fadeAnimator
        fadeAnimator = null
        running?.cancel()
        selected.clear()
        error = false
        drawing = false
        fade.animatedValue = 255
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        val cell = side / 3f
        val left = paddingLeft + (w - paddingLeft - paddingRight - side) / 2f
        val top = paddingTop + (h - paddingTop - paddingBottom - side) / 2f
        for (i in 0 until 9) {
            centersX[i] = left + cell * (i % 3) + cell / 2f
            centersY[i] = top + cell * (i / 3) + cell / 2f
        }
        dotRadius = cell / 8f
    }

    private fun dotAt(x: Float, y: Float): Int {
        for (i in 0 until 9) {
            if (hypot(x - centersX[i], y - centersY[i]) <= dotRadius * 2.5f) {
                return i
            }
        }
        return -1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                fadeAnimator?.cancel()
                clearPattern()
                drawing = true
                addDot(dotAt(touchX, touchY))
            }
            MotionEvent.ACTION_MOVE -> if (drawing) addDot(dotAt(touchX, touchY))
            MotionEvent.ACTION_UP -> {
                if (drawing) {
                    drawing = false
                    if (selected.isNotEmpty()) {
                        listener?.onComplete(selected.joinToString(""))
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> clearPattern()
        }
        invalidate()
        return true
    }

    private fun addDot(index: Int) {
        if (index >= 0 && !selected.contains(index)) {
            selected.add(index)
            listener?.onProgress(selected.joinToString(""))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val color = if (error) Color.RED else Color.WHITE
        val alpha = if (error) fade.animatedValue else 255
        dotPaint.color = Color.GRAY
        dotPaint.alpha = 255
        for (i in 0 until 9) {
            canvas.drawCircle(centersX[i], centersY[i], dotRadius, dotPaint)
        }
        if (selected.isEmpty()) {
            return
        }
        dotPaint.color = color
        dotPaint.alpha = alpha
        linePaint.color = color
        linePaint.alpha = alpha
        val path = Path()
        selected.forEachIndexed { n, i ->
            canvas.drawCircle(centersX[i], centersY[i], dotRadius * 1.3f, dotPaint)
            if (n == 0) path.moveTo(centersX[i], centersY[i]) else path.lineTo(centersX[i], centersY[i])
        }
        if (drawing) {
            path.lineTo(touchX, touchY)
        }
        canvas.drawPath(path, linePaint)
    }
}
