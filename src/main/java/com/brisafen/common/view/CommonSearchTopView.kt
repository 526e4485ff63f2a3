/*
 * A search bar whose back icon goes to a ClickHandler and whose text edits go to a SearchWatcher,
 * with helpers to show or hide the keyboard.
 */
package com.brisafen.common.view

import app.ui.binding.CommonSearchTopLayoutBinding
import app.callbacks.ClickHandler
import app.folder.SearchWatcher
import app.function.NoArgFunction
import app.function.OneArgFunction
import app.media.action.CommonUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.google.android.gms.internal.play_billing.B_2

class CommonSearchTopView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
	
	@JvmField
	val binding: CommonSearchTopLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558477, null, false)
	var textChangedListener: OneArgFunction? = null
	var backClickListener: NoArgFunction? = null
	
	init {
		// The binding was inflated without a parent, so it only appears once added here.
		addView(binding.root)
		B_2.K(binding.ivBack, 100L, ClickHandler(this, 19))
		binding.etSearch.addTextChangedListener(SearchWatcher(this, 3))
	}
	
	fun showKeyboard() {
		// Any exception from the keyboard call is caught and dropped.
		runCatching {
			CommonUtils.showKeyboard(binding.etSearch)
		}
	}
	
	fun hideKeyboard() {
		runCatching {
			CommonUtils.hideKeyboard(binding.etSearch)
		}
	}
}
