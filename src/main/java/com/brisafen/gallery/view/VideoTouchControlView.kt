/*
 * Claims a touch gesture from the parent unless isInterceptProgress is set, classifies the drag by
 * the axis and half of the view where it first passes 30px, then streams offsets to
 * changeListener. touchFocusListener gets (true, false) when this view takes a gesture and (false,
 * true) when it declines one, hands it back or sees it end. type and the down point persist across
 * the events of one gesture and reset at up, cancel or hand-back. Java callers set both handlers
 * through the adapter setters.
 */
package com.brisafen.gallery.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import logging.LoggerRegistry

/**
 * Turns swipes into control changes. [type] tracks the gesture:
 * 1 = vertical swipe on the left half, 2 = vertical swipe on the right half,
 * 3 = horizontal swipe detected, 4 = progress swipe, -1 = gesture ignored.
 */
class VideoTouchControlView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * When true, ACTION_DOWN returns false, so the rest of that gesture never reaches this view.
     */
    var isInterceptProgress = true
        set(value) {
            LoggerRegistry.d { "setInterceptProgress: interceptProgress: $value" }
            field = value
        }

    companion object {
        const val TYPE_NONE = 0
    }

    var changeListener: ((Int, Float) -> Unit)? = null
    var touchFocusListener: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Holds the classification across the ACTION_MOVE events of one gesture.
     */
    var type: Int = TYPE_NONE
    var downTime = 0L
    var downX = 0f
    var downY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LoggerRegistry.log { "onTouchEvent: event: $event, this: $this" }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                LoggerRegistry.d { "onTouchEvent: ACTION_DOWN" }
                downX = event!!.x
                downY = event.y
                downTime = System.currentTimeMillis()
                if (isInterceptProgress) {
                    touchFocusListener?.invoke(false, true)
                    return false
                } else {
                    touchFocusListener?.invoke(true, false)
                    // Keeps the parent from stealing the gesture while the drag is being
                    // classified.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                LoggerRegistry.d { "onTouchEvent: action: ACTION_MOVE, type: $type" }
                // Once a move sets type to -1, the next move takes the else branch and hands the
                // gesture back.
                if (type != -1 && changeListener != null) {
                    val currentX = event!!.x
                    val currentY = event.y
                    val currentTime = System.currentTimeMillis()
                    LoggerRegistry.log { "onTouchEvent: move, x: $currentX, y: $currentY, time: $currentTime" }
                    if (TYPE_NONE == type) {
                        val moveThreshold = 30f
                        when {
                            // Vertical is tested first, so a move past 30px on both axes becomes 1
                            // or 2, never 3. On a 1000px-wide view, a move at x=400 with dy=35
                            // gives type 1.
                            kotlin.math.abs(currentY - downY) > moveThreshold -> {
                                if (currentX < width / 2) {
                                    type = 1
                                    LoggerRegistry.log { "onTouchEvent: left half, x: $currentX, y: $currentY" }
                                } else {
                                    type = 2
                                    LoggerRegistry.log { "onTouchEvent: right half, x: $currentX, y: $currentY" }
                                }
                            }
                            kotlin.math.abs(currentX - downX) > moveThreshold -> {
                                Log.d("VideoTouchControlView", "onTouchEvent: action: 确定横向滑动方向，不再检测竖直方向")
                                type = 3
                            }
                        }
                    }
                    // Runs on the same event right after classification, so the move that sets
                    // type 1 or 2 already reports a value.
                    when (type) {
                        TYPE_NONE, 3 -> {
                            val timeThreshold = 120
                            val moveThreshold = 60
                            when {
                                // A horizontal gesture that is at most 60px from the down x after
                                // 120ms becomes a progress swipe. For example, dx=40 at 150ms
                                // gives type 4.
                                type == 3 && kotlin.math.abs(currentX - downX) <= moveThreshold && currentTime - downTime >= timeThreshold -> {
                                    Log.d("VideoTouchControlView", "onTouchEvent: action: 进度")
                                    type = 4
                                }
                                // A fast horizontal fling, such as dx=70 at 80ms, is marked
                                // ignored.
                                kotlin.math.abs(currentX - downX) > moveThreshold && currentTime - downTime < timeThreshold -> {
                                    Log.d("VideoTouchControlView", "onTouchEvent: action: 标记未无效")
                                    type = -1
                                }
                            }
                        }
                        1, 2 -> {
                            // The offset is measured from the down point, so it is cumulative and
                            // negative when dragging up. A 150px downward drag on a 600px-tall
                            // view gives 0.25.
                            changeListener!!.invoke(type, (currentY - downY) * 1.0f / height)
                        }
                        4 -> {
                            // The same cumulative scheme uses the width, and the value is negative
                            // when dragging left.
                            changeListener!!.invoke(type, (currentX - downX) * 1.0f / width)
                        }
                    }
                } else {
                    LoggerRegistry.d { "onTouchEvent:  action: ACTION_MOVE, 不拦截了" }
                    // The parent may intercept again. The zeroed downTime tells the up branch that
                    // the end was already reported.
                    parent.requestDisallowInterceptTouchEvent(false)
                    downX = 0f
                    downY = 0f
                    downTime = 0L
                    type = TYPE_NONE
                    touchFocusListener?.invoke(false, true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                LoggerRegistry.d { "onTouchEvent: action: ACTION_UP" }
                // A gesture that the move branch already handed back has downTime 0 and was
                // reported ended there.
                val live = downTime != 0L
                downX = 0f
                downY = 0f
                downTime = 0L
                type = TYPE_NONE
                if (live) touchFocusListener?.invoke(false, true)
            }
        }
        // Every other event is consumed, including ACTION_DOWN when this view takes the gesture.
        return true
    }

    /** Java-side form: the handler gets the gesture type and the drag value. */
    fun setChangeListener(listener: app.function.TwoArgFunction) {
        // Wraps the Java function in a lambda, replacing any handler set before.
        changeListener = { type, value -> listener.invoke(type, value) }
    }

    /** Java-side form: the handler gets the touch-down flag and the second flag. */
    fun setTouchFocusListener(listener: app.function.TwoArgFunction) {
        // The Boolean pair is passed through in the same order the touch code invokes it.
        touchFocusListener = { first, second -> listener.invoke(first, second) }
    }
}
