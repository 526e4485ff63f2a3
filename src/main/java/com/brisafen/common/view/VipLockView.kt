/*
 * A lock banner that inflates its layout into itself and fills its label once, at construction, by
 * formatting one string resource with another as the argument.
 */
package com.brisafen.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.ui.binding.TextOnlyBinding

class VipLockView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
	
	init {
		
		val binding: TextOnlyBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558577, this, true)
		val priceText = context.resources.getString(2131952691)
		binding.labelText.text = String.format(priceText, context.resources.getString(2131951656))
		
	}
	
}
