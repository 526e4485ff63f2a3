/*
 * A draggable RelativeLayout that moves itself by translation inside its parent and stores that
 * position as fractions of the parent's width and height, so the position can be restored after a
 * resize. On a touch down it records the raw pointer position and the current translation. Each
 * move shifts the view by the pointer delta, clamped to the parent. On release it clicks only if
 * clicks are allowed and the pointer never moved 30 px or more along either axis.
 */
package com.brisafen.secret.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import kotlin.math.abs
import logging.LoggerRegistry

/**
 * 可拖动的View，按父布局的百分比记录位置
 */
class SecretTouchView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var originX = 0f
    private var originY = 0f
    private var clickEnabled = true
    private var performClickAllowed = true
    /**
     * Fraction of the parent width at the view's left offset: x 270 in a 1080-wide parent gives
     * 0.25.
     */
    var xPercent = 0f
    var yPercent = 0f

    companion object {
        const val STATE_IDLE = 0
    }

    fun setInit(inited: Boolean) {}

    /**
     * Affects the gesture in progress as well as later ones, since ACTION_DOWN copies
     * performClickAllowed into clickEnabled.
     */
    fun setPerformClick(performClick: Boolean) {
        performClickAllowed = performClick
        clickEnabled = performClick
    }

    private fun moveTo(x: Float, y: Float) {
        LoggerRegistry.logDebug {
            "移动到: $x, y: $y"
        }

        // The cast fails unless the view is attached to a ViewGroup parent.
        val parent = this.parent as ViewGroup
        val maxWidth = parent.width - width
        val maxHeight = parent.height - height

        // Clamped to between 0 and the parent size minus the view size: in a 1080-wide parent, a
        // 200-wide view asked to go to x 950 stops at 880, giving xPercent 880/1080 ≈ 0.815.
        val newX = x.coerceAtLeast(0f).coerceAtMost(maxWidth.toFloat())
        val newY = y.coerceAtLeast(0f).coerceAtMost(maxHeight.toFloat())

        translationX = newX
        translationY = newY

        // Skipped while the parent has no width, which avoids dividing by zero and keeps the old
        // fraction.
        if (parent.width > 0) {
            xPercent = newX / parent.width
        }

        if (parent.height > 0) {
            yPercent = newY / parent.height
        }

        LoggerRegistry.logDebug {
            "移动到: xPercent: $xPercent, yPercent: $yPercent"
        }
    }

    fun restorePosition(
        xPercent: Float,
        yPercent: Float
    ) {
        LoggerRegistry.logDebug {
            "恢复位置到: xPercent: $xPercent, yPercent: $yPercent"
        }

        this.xPercent = xPercent
        this.yPercent = yPercent

        // Stays invisible until the posted move runs, so it is not seen at its old spot before the
        // parent's size is read.
        alpha = 0.toFloat()
        post {
            val group = this.parent as ViewGroup
            moveTo(group.width * xPercent, group.height * yPercent)
            alpha = 1f
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        LoggerRegistry.logDebugLazy {
            "onSizeChanged: w: $w"
        }

        // Re-applies the stored fractions, so the view keeps its relative place when sizes change.
        restorePosition(xPercent, yPercent)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    // The start offset is saved, so a drag moves the view relative to where it
                    // already was.
                    originX = translationX
                    originY = translationY

                    clickEnabled = performClickAllowed
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - touchDownX
                    val deltaY = event.rawY- touchDownY

                    LoggerRegistry.logDebug {
                        "移动: $event, deltaX: $deltaX, deltaY: $deltaY"
                    }

                    moveTo(originX + deltaX, originY + deltaY)

                    // Once either delta reaches 30 px, the click is cancelled for the rest of the
                    // gesture, even if the pointer comes back.
                    if (!clickEnabled || abs(deltaX) >= 30f || abs(deltaY) >= 30f) {
                        clickEnabled = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (clickEnabled) {
                        performClick()
                    }
                }
            }
        }

        // Returns true for every event, so the view consumes the whole gesture.
        return true;
    }
}
