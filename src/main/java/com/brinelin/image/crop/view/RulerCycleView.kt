/*
 * Draws a horizontal angle ruler from -180 to 180 under a fixed center indicator and lets the user
 * drag it to change curValue. Every value passes through normalize, so going past one end wraps to
 * the other. onDraw finds a starting tick from curValue and the view width, then steps one degree
 * per pixelsPerUnit pixels, drawing a long labelled tick every tenth degree and mirroring the
 * layout in right-to-left mode. onTouchEvent turns drag distance from the down point into a value,
 * snaps it to a multiple of 15 on release when close enough, and reports it to
 * valueChangedListener with a flag for the final value.
 */
package com.brinelin.image.crop.view

import app.lifecycle.AppUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class RulerCycleView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    /**
     * One paint draws ticks, labels and the indicator: anti-aliased (flag 1), white (-1) and
     * filled.
     */
    val paint = Paint(1).apply {
        color = -1
        textSize = context.resources.getDimension(2131167214)
        style = Paint.Style.FILL
    }
    /**
     * On release, a value within 2 degrees of a multiple of 15 is pulled onto it.
     */
    val snapEnabled = true
    val snapThreshold = 2
    val snapStep = 15
    /**
     * Pixels per degree, used both to draw and to turn drag pixels into degrees.
     */
    val pixelsPerUnit = context.resources.getDimension(2131166071)
    val majorTickInterval = 10
    var maxValue = 180f
    var minValue = -180f
    /**
     * Computed once from the starting bounds, which gives 360. Later changes to maxValue or
     * minValue leave it as it is.
     */
    val valueRange = maxValue - minValue
    val tickSpacing = context.resources.getDimension(2131166070)
    val textSize = context.resources.getDimension(2131167214)
    val tickWidth = context.resources.getDimension(2131167213)
    val shortTickHeight = context.resources.getDimension(2131166737)
    val longTickHeight = context.resources.getDimension(2131167236)
    val indicatorWidth = context.resources.getDimension(2131167435)
    val bottomPadding = context.resources.getDimension(2131167547)

    /**
     * The setter wraps every assignment into range and redraws, so callers may assign any angle.
     */
    public final var curValue: Float = 0f
        set(value) {
            field = normalize(value)
            invalidate()
        }

    var valueChangedListener: ((Float, Boolean) -> Unit)? = null
        set(listener) {
            field = listener
        }

    var downX = 0f
    var startValue = 0f
    /**
     * A drag of pixelsPerUnit pixels moves the value 2 degrees, while the ruler draws 1 degree in
     * that distance.
     */
    val dragFactor = 2
    /**
     * Read once at construction. In RTL both the drawing and the drag direction are mirrored.
     */
    val isRtl = AppUtils.isRtl()

    init {
        val fillPaint = Paint(1)
        fillPaint.color = -1
        fillPaint.style = Paint.Style.FILL
    }

    // Wraps a value back into the range [minValue, maxValue]
    fun normalize(value: Float): Float {
        if (value < this.minValue) {
            // For example, -200 gives 160 and 200 gives -160.
            // Values at exactly ±180 are returned unchanged.
            return ((value - this.maxValue) % this.valueRange) + this.maxValue
        }
        return if (value > this.maxValue) {
            ((value - this.minValue) % this.valueRange) + this.minValue
        } else value
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = this.getWidth()
        val height = this.getHeight()
        val widthF = width.toFloat()
        val centerX = widthF / 2f
        // Start value for the tick loop: curValue shifted left by half the width in degrees and by
        // tickSpacing, then wrapped, divided by tickSpacing and truncated toward zero.
        val floor = (this.normalize(this.curValue - centerX / this.pixelsPerUnit - this.tickSpacing) / this.tickSpacing).toInt()
        // Enough ticks to cover the width plus a tickSpacing margin on each side.
        val visibleTicksCount = ((2f * this.tickSpacing + widthF / this.pixelsPerUnit) / this.tickSpacing).toInt() + 1
        val heightF = height.toFloat()
        val baselineY = heightF - (this.bottomPadding - this.shortTickHeight) / 2f
        val indicatorTop = heightF - this.bottomPadding
        val textBaseline = indicatorTop - this.textSize

        // delta is how far curValue lies past the floor tick, with 360 added when the tick is
        // numerically higher; for example, tick 175 and curValue -178 give -353 + 360 = 7. LTR
        // places the tick delta * pixelsPerUnit left of center, RTL the same distance right.
        val firstTickPosition = if (this.isRtl) {
            val currentTickValue = this.normalize(floor.toFloat())
            val currentScaleValue = this.normalize(this.curValue)
            val delta = if (currentTickValue <= currentScaleValue) {
                currentScaleValue - currentTickValue
            } else {
                (currentScaleValue - currentTickValue) + this.valueRange
            }
            centerX + (delta * this.pixelsPerUnit)
        } else {
            val currentTickValue = this.normalize(floor.toFloat())
            val currentScaleValue = this.normalize(this.curValue)
            val delta = if (currentTickValue <= currentScaleValue) {
                currentScaleValue - currentTickValue
            } else {
                (currentScaleValue - currentTickValue) + this.valueRange
            }
            centerX - (delta * this.pixelsPerUnit)
        }

        // Index 0, the floor tick itself, is skipped.
        for (index in 1 until visibleTicksCount) {
            val tickValue = (floor + index).toFloat()
            // Labels use wrapped values, so tick 181 reads -179.
            val tickDegree = this.normalize(tickValue).toInt()
            val tickX = if (this.isRtl) {
                firstTickPosition - (index * this.pixelsPerUnit)
            } else {
                firstTickPosition + (index * this.pixelsPerUnit)
            }
            // Kotlin's % keeps the sign, so -10 and -170 count as major ticks too.
            val isMajorTickDraw = tickDegree % this.majorTickInterval == 0
            val tickHeight = if (isMajorTickDraw) this.longTickHeight else this.shortTickHeight

            canvas.drawRect(
                tickX - this.tickWidth / 2f,
                baselineY - tickHeight,
                tickX + this.tickWidth / 2f,
                baselineY,
                this.paint
            )

            if (isMajorTickDraw) {
                val label = tickDegree.toString()
                canvas.drawText(
                    label,
                    tickX - this.paint.measureText(label) / 2f,
                    textBaseline,
                    this.paint
                )
            }
        }

        // The center indicator is drawn last, so it sits on top of the ticks.
        canvas.drawRect(
            centerX - this.indicatorWidth / 2f,
            indicatorTop,
            centerX + this.indicatorWidth / 2f,
            heightF,
            this.paint
        )
    }

    /**
     * Actions 0, 1 and 2 are down, up and move. Returning true for every event keeps the rest of
     * the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                0 -> {
                    this.downX = event.x
                    this.startValue = this.curValue
                }
                1, 2 -> {
                    // Each move is measured from the down point and startValue, not from the
                    // previous move, so rounding does not build up.
                    val dragDistance = (event.x - this.downX) / this.pixelsPerUnit * this.dragFactor
                    var nextValue = if (this.isRtl) {
                        this.startValue + dragDistance
                    } else {
                        this.startValue - dragDistance
                    }

                    val isFinalMove = event.action == 1
                    // Examples on release: 44 has remainder 14, offset -1, result 45; 31 has
                    // remainder 1, result 30; 37 has offset -8, too far, so it stays 37; -44 has
                    // remainder -14, offset 1, result -45.
                    if (this.snapEnabled && isFinalMove) {
                        val remainder = nextValue % this.snapStep
                        val shouldSnap = remainder >= -this.snapThreshold && remainder <= this.snapThreshold
                        val snapOffset = if (shouldSnap) {
                            remainder
                        } else if (remainder < 0f) {
                            remainder + this.snapStep
                        } else {
                            remainder - this.snapStep
                        }
                        if (Math.abs(snapOffset) <= this.snapThreshold) {
                            nextValue -= snapOffset
                        }
                    }

                    // The setter wraps the value before the listener reads it back, so the
                    // listener always gets an in-range angle.
                    this.curValue = nextValue
                    this.valueChangedListener?.invoke(this.curValue, isFinalMove)
                    this.invalidate()
                }
            }
        }
        return true
    }
}
