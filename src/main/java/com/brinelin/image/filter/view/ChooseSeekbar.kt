/*
 * Draws a row of evenly spaced dots, one for each integer from minIndex to maxIndex, and lets the
 * user drag along it to pick one. The chosen value gets a ring and has its number printed above.
 * onSizeChanged works out itemSpacing from the view width. onDraw uses that spacing to place dots,
 * and updateIndexFromTouch uses it to turn a touch x back into an index. In a right-to-left layout
 * both paths mirror the positions. Drag moves and releases update currentIndex, trigger a redraw
 * and pass the new value to the listener, together with a flag that is true on release.
 */
package com.brinelin.image.filter.view

import app.lifecycle.AppUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

class ChooseSeekbar(context: Context, attrs: AttributeSet?) : View(context, attrs){
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * This single dimension serves as the text size, as the y baseline of the number, and as part
     * of the track's vertical position.
     */
    private val textBaseline = context.resources.getDimension(2131167269)

    var maxIndex = 10
    var minIndex = 0
    var currentIndex = 0
    /**
     * This resource value only lasts until the first onSizeChanged, which replaces it with a
     * spacing derived from the width.
     */
    var itemSpacing = context.resources.getDimension(2131167436)
    private val trackOffset = context.resources.getDimension(2131166071)

    private val smallCircleRadius = context.resources.getDimension(2131167213)
    private val bigCircleRadius = context.resources.getDimension(2131167435)
    val chooseCircleRadius = context.resources.getDimension(2131167214)

    val strokeWidth = context.resources.getDimension(2131167102)
    private val isRtl = AppUtils.isRtl()
    private var changedListener: ((index: Int, stop: Boolean) -> Unit)? = null
    var sizeChanged = false

    init {
        strokePaint.color = Color.WHITE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE

        textPaint.color = Color.WHITE
        textPaint.textSize = textBaseline
        textPaint.style = Paint.Style.FILL
    }

    /**
     * Returning true for every event, including ACTION_DOWN, keeps the MOVE and UP events coming
     * to this view. A tap without movement therefore acts only on UP.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_MOVE -> updateIndexFromTouch(it.x, false)
                MotionEvent.ACTION_UP -> updateIndexFromTouch(it.x, true)
            }
        }
        return true
    }

    /**
     * Example with chooseCircleRadius 10, strokeWidth 4, itemSpacing 40 and touchX 130: offset is
     * 120 and value is (120 + 2) / 40 = 3.05, which truncates to index minIndex + 3. The listener
     * fires only when the index changes, so a release on the same index sends no stop=true.
     */
    fun updateIndexFromTouch(touchX: Float, stop: Boolean) {
        val offset = touchX - chooseCircleRadius
        val value = (offset + strokeWidth / 2F) / itemSpacing
        val s: Int
        // In a right-to-left layout the count from the left edge is subtracted from maxIndex,
        // which matches the mirrored dot positions in onDraw.
        s = if (isRtl) {
            maxIndex - value.toInt()
        } else {
            minIndex + value.toInt()
        }

        // Clamping keeps touches past either end, which give negative or too-large counts, inside
        // minIndex..maxIndex.
        val index = kotlin.math.min(kotlin.math.max(s, minIndex), maxIndex)
        Log.d("ChooseSeekbar", "toChanged touchX: $touchX, index: $value")
        if (index != currentIndex) {
            currentIndex = index
            invalidate()
            changedListener?.invoke(index, stop)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This is the y of every dot: the ring diameter, plus the text size used above it, plus an
        // extra offset.
        val trachHeight = chooseCircleRadius * 2 + textBaseline + trackOffset
        val count = maxIndex - minIndex + 1
        // Insetting by the ring radius plus half the stroke keeps the ring of an end value fully
        // inside the view.
        val startOffset = chooseCircleRadius + strokeWidth / 2F
        for (i in 0 until count) {
            val value = minIndex + i
            val start = if (isRtl) {
                width - startOffset - i * itemSpacing
            } else {
                startOffset + i * itemSpacing
            }
            val isChosen = value == currentIndex
            Log.d("ChooseSeekbar", "value: $value, start: $start")
            // The two end dots are drawn large so the range limits stay visible.
            val radius = if (i == 0 || i == count - 1 || isChosen) {
                bigCircleRadius
            } else {
                smallCircleRadius
            }
            canvas.drawCircle(start, trachHeight, radius, textPaint)
            if (isChosen) {
                val text = "$value"
                canvas.drawText(text, start - textPaint.measureText(text) / 2, textBaseline, textPaint)
                canvas.drawCircle(start, trachHeight, chooseCircleRadius, strokePaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChanged = true
        // Spacing spreads the range across the width minus the insets at both ends, e.g. w 400,
        // radius 10, stroke 4 and range 0..10 give (400 - 24) / 10 = 37.6. This is only recomputed
        // on a size change, so changing minIndex or maxIndex later does not respace the dots by
        // itself.
        itemSpacing = (w - chooseCircleRadius * 2 - strokeWidth) * 1.0f / (maxIndex - minIndex)
        Log.d("ChooseSeekbar", "w: $w, chooseCircleRadius: $chooseCircleRadius, space: $itemSpacing")
    }

    fun setOnChangedListener(listener: (index: Int, stop: Boolean) -> Unit) {
        changedListener = listener
    }
}
