/*
 * An image view that pulses its scale: setScaleRange builds one endless reversing animation of
 * both axes, and the window attach and detach callbacks start and cancel it, so a range set before
 * attachment waits until the view is shown.
 */
package com.brisafen.common.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class AnimatedScaleImageView constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

	private var scaleAnimator: AnimatorSet? = null

	/**
	 * Scales the view between min and max over 1000 ms, then back, with no end; it only runs while
	 * the view is attached.
	 */
	fun setScaleRange(min: Float, max: Float) {
		// Cancels the previous pulse so two sets never drive the same properties at once.
		scaleAnimator?.cancel()
		val scaleX = ObjectAnimator.ofFloat(this, "scaleX", min, max).apply {
			repeatCount = ValueAnimator.INFINITE
			repeatMode = ValueAnimator.REVERSE
		}
		val scaleY = ObjectAnimator.ofFloat(this, "scaleY", min, max).apply {
			repeatCount = ValueAnimator.INFINITE
			repeatMode = ValueAnimator.REVERSE
		}
		scaleAnimator = AnimatorSet().apply {
			duration = 1000
			playTogether(scaleX, scaleY)
		}
		if (isAttachedToWindow) scaleAnimator?.start()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Restarts from the minimum scale after each reattach.
		scaleAnimator?.start()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		scaleAnimator?.cancel()
	}
}
