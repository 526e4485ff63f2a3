/*
 * Search screen whose input offers suggestions and returns the chosen query to the caller.
 * onCreate wires the suggestion adapter, item-click, editor-action and text-change listeners, the
 * icon and label click handlers and two start-up runnables. finishWithResult puts the query under
 * "search_key" with result code 1 and finishes. finish hides the keyboard and turns off the
 * closing animation, and updateClearButton shows the end icon only while the input holds text.
 */
package com.brisafen.home.ui.recommend.search

import app.media.action.CommonUtils
import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.home.R
import app.binding.SearchBindingBase
import events.EventLogger
import app.log.LogDispatcher
import logging.LoggerRegistry
import search.recommend.SearchClickListener
import suggestions.SearchEditorActionListener
import search.recommend.SearchInitRunnable
import search.recommend.SuggestionAdapter
import search.recommend.SuggestionClickListener
import app.media.util.MediaUtils
import app.folder.SearchWatcher

class RecommendSearchActivity : BaseActivity() {

    /**
     * Assigned in onCreate; finish and updateClearButton read it, so both require onCreate to have
     * run.
     */
    lateinit var binding: SearchBindingBase

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applySystemBarColors(
            B_2.r(2130968952, this),
            B_2.r(2130968948, this)
        )

        binding = DataBindingUtil.setContentView(this, 2131558759)
        MediaUtils.applyStatusBarPadding(binding.root, this)

        EventLogger.logEvent("recommend_search_show", null, LoggerRegistry.root)
        val firebase = AnalyticsHolder.firebase
        if (firebase != null) {
            firebase.a.f(null, null, "recommend_search_show", false)
        }

        // The suggestion drop-down is placed relative to the item_left_iv view rather than the
        // input.
        binding.input.setDropDownAnchor(R.id.item_left_iv)

        val adapter = SuggestionAdapter(this)
        binding.input.setAdapter(adapter)

        binding.input.setOnItemClickListener(SuggestionClickListener(this, adapter))
        // The first runnable runs once the input is attached and laid out; the second follows
        // about 300 ms later.
        binding.input.post(SearchInitRunnable(this, 0))
        binding.input.postDelayed(SearchInitRunnable(this, 1), 300L)

        B_2.K(binding.iconEnd, 100L, SearchClickListener(this, 0))
        B_2.K(binding.label, 100L, SearchClickListener(this, 1))

        binding.input.requestFocus()
        binding.input.addTextChangedListener(SearchWatcher(this, 1))
        B_2.K(binding.iconStart, 100L, SearchClickListener(this, 2))
        binding.input.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    override fun finish() {
        CommonUtils.hideKeyboard(binding.input)
        super.finish()
        // Called after super.finish so the zero transition replaces the default exit animation.
        overridePendingTransition(0, 0)
    }

    fun updateClearButton() {
        // A null or empty editable hides the icon; typing one character such as "a" shows it.
        val show = binding.input.editableText?.isNotEmpty() == true
        binding.iconEnd.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun finishWithResult(query: String?) {
        if (LogDispatcher.isEnabled()) {
            // Hand the message to every registered logger, building it only once
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && LogDispatcher.isEnabled()) {
                    message = "RecommendTT:: finishSearch: text: $query"
                }
                tree.log(3, message, null)
            }
        }
        val result = Intent()
        // The query is stored as given, so a null query still sets the key.
        result.putExtra("search_key", query)
        // Result code 1, not RESULT_OK (-1), so callers must check for 1.
        setResult(1, result)
        finish()
    }

    companion object {
        const val SEARCH_REQUEST_CODE = 0
    }
}
