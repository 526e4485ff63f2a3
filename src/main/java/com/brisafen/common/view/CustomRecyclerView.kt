/*
 * A RecyclerView that records whether a touch has reached it and tells a listener when it is
 * attached (false) or detached (true).
 */
package com.brisafen.common.view

import app.function.OneArgFunction

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
	
	var onDetachListener: OneArgFunction? = null
	var hasTouched = false
	override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
		// Set on every dispatched event, and nothing in this class resets it.
		hasTouched = true
		return super.dispatchTouchEvent(event)
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		onDetachListener?.invoke(false)
	}
	
	override fun onDetachedFromWindow() {
		onDetachListener?.invoke(true)
		super.onDetachedFromWindow()
	}
	
}
