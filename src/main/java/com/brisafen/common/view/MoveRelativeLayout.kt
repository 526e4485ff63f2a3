/*
 * Lets the user drag this layout within its parent and treats a short press as a click. On down it
 * records the touch point and the view's offset from it, enlarges slightly and stops ancestors
 * from taking the gesture. Each move places the view at the touch point plus that offset. Up
 * restores the scale and chooses between click and drag.
 */
package com.brisafen.common.view

import com.android.billingclient.api.k_2

import logging.LoggerRegistry as LogDispatcher
import logging.LoggerRegistry

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import kotlin.math.abs

class MoveRelativeLayout constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
	
	private var downX = 0f
	private var downY = 0f
	private var offsetX = 0f
	private var offsetY = 0f
	var horizontalEnable: Boolean = true
	var moveEnable: Boolean = true
	
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		if (null == event)
			return false
		val lp = layoutParams as ViewGroup.MarginLayoutParams
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = event.rawX
				downY = event.rawY
				// 记录视图位置相对于按下点的偏移
				offsetX = x - downX
				offsetY = y - downY
				setProgressScale(1.03f)
				requestDisallowInterceptTouchEvent(true)
			}
			MotionEvent.ACTION_MOVE -> {
				if (moveEnable) {
					val newX = event.rawX
					val newY = event.rawY
					val parentWidth = (parent as View).width
					val parentHeight = (parent as View).height
					var left = newX + offsetX
					left = k_2.f(left, (width.toFloat() - width) / 2 + lp.leftMargin
						.toFloat())
					left = k_2.h(left, parentWidth - width
						- (width.toFloat() - width) / 2)
					var top = newY + offsetY
					top = k_2.f(top, (height.toFloat() - height) / 2 + lp.topMargin.toFloat())
					top = k_2.h(top, parentHeight - height - 0
						- (height.toFloat() - height) / 2)
					// Duration 0 moves the view at once, and with horizontalEnable false only y
					// follows the finger.
					val viewPropertyAnimator = animate()
					if (horizontalEnable) {
						viewPropertyAnimator.x(left)
					}
					viewPropertyAnimator.y(top)
						.setDuration(0).start()
				}
			}
			MotionEvent.ACTION_UP -> {
				setProgressScale(1.0f)
				val currentX = event.rawX
				val currentY = event.rawY
				val distanceX = currentX - downX
				val distanceY = currentY - downY
				// A tap is a move under 10 px on both axes: down at (100, 200) and up at (105,
				// 208) clicks, but up at (115, 200) does not.
				return if (abs(distanceX) < 10 && abs(distanceY) < 10) {
					// 把调试日志依次交给每个日志输出
					if (LogDispatcher.isEnabled()) {
						var message: String? = null
						for (dispatcher in LoggerRegistry.dispatchers) {
							if (message == null && LogDispatcher.isEnabled()) {
								message = "onTouchEvent: performClick"
							}
							dispatcher.log(3, message, null)
						}
					}
					performClick()
				} else {
					true
				}
			}
		}
		return true
	}
	
	// 设置缩放比例
	fun setProgressScale(scale: Float) {
		scaleX = scale
		scaleY = scale
	}
	
}
