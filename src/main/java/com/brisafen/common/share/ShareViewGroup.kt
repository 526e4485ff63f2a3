/*
 * Shows a horizontal list of CountCallback.shareItems through an ItemAdapter, whose events go to a
 * UiEventHandler bound to this view.
 */
package com.brisafen.common.share

import adapters.CountCallback
import lock.adapter.ItemAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.function.OneArgFunction
import app.home.nav.UiEventHandler

class ShareViewGroup : RecyclerView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        val mAdapter = ItemAdapter(UiEventHandler(this, 11))

        adapter = mAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        mAdapter.submitList(CountCallback.shareItems)
    }

    var shareIntercept: OneArgFunction? = null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled list is dimmed to 40% alpha, and enabling it restores full opacity.
        alpha = if (enabled) 1.0f else .4f
    }
}
