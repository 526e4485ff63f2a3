/*
 * Times map linearly to x positions across the track, which is inset by the scrubber radius on
 * each side, and touches map back to times the same way. A touch drives startScrubbing,
 * updateScrubbing and stopScrubbing, which tell every registered OnScrubListener. The TimeBar
 * setters store the player's duration, position and buffered position and invalidate. With a
 * duration of 0 or less the bar ignores touches and draws everything at the left edge.
 */
package com.brisafen.gallery.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.exoplayer2.ui.TimeBar
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The video progress bar: a track with the buffered and played parts and a scrubber that can be
 * dragged. progress (0 to 1) is how far the scrubber is shown, for its show and hide animation.
 */
class MyTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), TimeBar {

    /**
     * Copy on write lets a listener remove itself during a callback; adding the same listener
     * twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    private val density = context.resources.displayMetrics.density
    /**
     * 4 dp track height and 6 dp scrubber radius, in pixels.
     */
    private val barHeight = 4 * density
    private val scrubberRadius = 6 * density
    /**
     * White at alpha 0x33 (51 of 255); the buffered part uses 0xCC (204).
     */
    private val unplayedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val bufferedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFFFFF.toInt() }
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val scrubberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    private var scrubPosition = 0L
    private var keyTimeIncrement = -1L
    /**
     * The two key setters keep one mode and set the other to -1.
     */
    private var keyCountIncrement = 20

    /** The area the scrubber can cover, redrawn as it moves. */
    @JvmField
    val dirtyRect = Rect()

    @JvmField
    var scrubbing = false

    /** How far the scrubber is shown, from 0 (hidden) to 1. */
    @JvmField
    var progress = 1f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Covers the whole view, so update invalidates all of it.
        dirtyRect.set(0, 0, w, h)
    }

    private val barLeft: Float
        get() = paddingLeft + scrubberRadius

    /**
     * At least 1 px, so timeOf never divides by zero when padding and scrubber fill the width.
     */
    private val barWidth: Float
        get() = (width - paddingLeft - paddingRight - 2 * scrubberRadius).coerceAtLeast(1f)

    /**
     * Example: width 1000 px, no padding and density 2 give a 12 px inset and a 976 px track, so
     * 30000 of 60000 ms lands at 12 + 488 = 500. Times outside 0 to duration clamp to the ends.
     */
    private fun xOf(time: Long): Float =
        barLeft + if (duration <= 0) 0f else barWidth * (time.coerceIn(0, duration).toFloat() / duration)

    /**
     * The inverse: x 500 gives 0.5 of 60000, so 30000 ms; an x outside the track clamps to 0 or
     * duration.
     */
    private fun timeOf(x: Float): Long =
        if (duration <= 0) 0 else (((x - barLeft) / barWidth).coerceIn(0f, 1f) * duration).toLong()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        val top = cy - barHeight / 2
        val bottom = cy + barHeight / 2
        canvas.drawRect(barLeft, top, barLeft + barWidth, bottom, unplayedPaint)
        // Layers draw in order, so the played part covers the buffered part where they overlap.
        canvas.drawRect(barLeft, top, xOf(bufferedPosition), bottom, bufferedPaint)
        val played = xOf(getScrubberPosition())
        canvas.drawRect(barLeft, top, played, bottom, playedPaint)
        if (isEnabled && progress > 0f) {
            // The radius scales with progress, so 0.5 draws a 3 dp circle; a disabled bar draws no
            // scrubber.
            canvas.drawCircle(played, cy, scrubberRadius * progress, scrubberPaint)
        }
    }

    /** The time under the scrubber: the dragged time while scrubbing, else the play position. */
    fun getScrubberPosition(): Long = if (scrubbing) scrubPosition else position

    fun startScrubbing(position: Long) {
        scrubPosition = position
        scrubbing = true
        isPressed = true
        parent?.requestDisallowInterceptTouchEvent(true)
        for (listener in listeners) listener.onScrubStart(this, position)
    }

    fun updateScrubbing(position: Long) {
        // Same time as before: listeners are not told.
        if (scrubPosition == position) return
        scrubPosition = position
        for (listener in listeners) listener.onScrubMove(this, position)
    }

    fun stopScrubbing(canceled: Boolean) {
        scrubbing = false
        isPressed = false
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()
        // Listeners get the last dragged time, which the control view may seek to unless canceled.
        for (listener in listeners) listener.onScrubStop(this, scrubPosition, canceled)
    }

    /** Redraws with the current positions. */
    fun update() {
        invalidate(dirtyRect)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the parent handle the touch.
        if (!isEnabled || duration <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch anywhere on the bar jumps the scrubber there first.
                startScrubbing(timeOf(event.x))
                update()
                return true
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                updateScrubbing(timeOf(event.x))
                update()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                // ACTION_CANCEL reports canceled, so no seek follows.
                stopScrubbing(event.actionMasked == MotionEvent.ACTION_CANCEL)
                return true
            }
        }
        return false
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setKeyTimeIncrement(time: Long) {
        keyTimeIncrement = time
        keyCountIncrement = -1
    }

    override fun setKeyCountIncrement(count: Int) {
        keyCountIncrement = count
        keyTimeIncrement = -1
    }

    override fun setPosition(position: Long) {
        this.position = position
        update()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
        update()
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        // A duration dropping to 0 or less mid-drag ends the scrub as canceled.
        if (scrubbing && duration <= 0) stopScrubbing(true)
        update()
    }

    /** About one pixel of the track in time, within 50 ms to 1 s. */
    override fun getPreferredUpdateDelay(): Long {
        // Track width in dp: with 488 dp and 60000 ms this gives 122 ms, a 10000 ms video gives 50
        // after clamping, and an hour gives 1000. No width or no duration gives Long.MAX_VALUE.
        val widthPx = barWidth / density
        return if (widthPx <= 0 || duration <= 0) Long.MAX_VALUE else (duration / widthPx).toLong().coerceIn(50, 1000)
    }

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
        // Ads within the video are not shown on this bar.
    }
}
