/*
 * A bar that follows the billing state. With billing unavailable it hides itself. Otherwise it
 * shows the label for pro users and the container for everyone else.
 */
package com.brisafen.common.view

import app.base.BaseActivity
import app.billing.BillingLifecycle
import app.ui.binding.LinearTextBinding
import app.callbacks.ClickHandler
import app.callbacks.FunctionObserver
import app.function.OneArgFunction
import app.home.nav.UiEventHandler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.android.billingclient.api.ProductDetails
import com.google.android.gms.internal.play_billing.B_2

class VipBarView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
	val dataBinding: LinearTextBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558576, this, true)
	
	var productDetailList: List<ProductDetails>? = null
	var startBillingListener: OneArgFunction? = null
	
	fun observeBilling(activity: BaseActivity, myFunction: OneArgFunction?) {
		startBillingListener = myFunction
		// The observer is tied to the activity's lifecycle, and updateVisibility also runs once
		// here without waiting for a state change.
		BillingLifecycle.stateData.observe(activity, FunctionObserver(8, UiEventHandler(this, 16)))
		updateVisibility()
		// The whole bar, not one child, gets a ClickHandler built with the activity.
		B_2.K(this@VipBarView, 100L, ClickHandler(activity, 20))
	}
	
	fun updateVisibility() {
		if (BillingLifecycle.isBillingAvailable()) {
			val isProUser = BillingLifecycle.isProUser
			if (isProUser) {
				dataBinding.labelText.visibility = VISIBLE
				dataBinding.container.visibility = GONE
			} else {
				dataBinding.labelText.visibility = GONE
				dataBinding.container.visibility = VISIBLE
			}
		} else {
			// In this branch the inner views keep whatever visibility they already had.
			visibility = GONE
		}
	}
	
}
