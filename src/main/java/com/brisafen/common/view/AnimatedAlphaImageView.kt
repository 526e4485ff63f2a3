/*
 * Pulses the image's alpha between 0 and 1, each way over 1000 ms, for as long as the view is
 * attached to a window.
 */
package com.brisafen.common.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class AnimatedAlphaImageView constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
	
	private val alphaAnimator: ObjectAnimator? = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
		duration = 1000
		repeatCount = ValueAnimator.INFINITE
		repeatMode = ValueAnimator.REVERSE
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		alphaAnimator?.start()
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Cancelling on detach stops the endless animation once the view leaves the window, and
		// the next attach starts it over.
		alphaAnimator?.cancel()
	}
}
