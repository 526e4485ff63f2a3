/*
 * Watches touches at dispatch time, before any child sees them, so a tap counts even when a child
 * consumes it. clickCandidate and the down point carry state from ACTION_DOWN through the moves to
 * ACTION_UP.
 */
package com.brisafen.gallery.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * Reports a click when a touch is released without having moved 20px or more
 * from where it went down, while still passing every event on to the children.
 */
class DispatchTouchRelativeLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    /**
     * Armed only on ACTION_DOWN while a listener is set, and cleared by slop or a second pointer.
     */
    private var clickCandidate = false
    private var downX = 0f
    private var downY = 0f

    var onClickListener: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // The listener is checked at down time, so a listener assigned mid-gesture
                    // fires only from the next ACTION_DOWN.
                    clickCandidate = (onClickListener != null)
                    downX = it.x
                    downY = it.y
                }
                MotionEvent.ACTION_MOVE -> {
                    if (clickCandidate) {
                        val deltaX = kotlin.math.abs(it.x - downX)
                        val deltaY = kotlin.math.abs(it.y - downY)
                        val touchSlop = 20f
                        // Each axis is tested alone: 15px right plus 15px down (about 21px
                        // diagonally) still counts as a click.
                        if (deltaX >= touchSlop || deltaY >= touchSlop) {
                            clickCandidate = false
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (clickCandidate) {
                        onClickListener?.invoke()
                    }
                }
                // Nothing re-arms the click before the next ACTION_DOWN, so a multi-touch gesture
                // never reports one.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    clickCandidate = false
                }
            }
        }
        // The result comes from the children, and on release the listener has already run before
        // they see ACTION_UP.
        return super.dispatchTouchEvent(ev)
    }
}
