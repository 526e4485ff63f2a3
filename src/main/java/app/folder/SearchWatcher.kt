/*
 * Text watcher shared by four screens, with kind selecting both the cast of target and the
 * reaction. Only the CommonSearchTopView kind logs in onTextChanged. afterTextChanged does the
 * real work: filtering folders, updating a clear button, resetting an email error color or passing
 * the query to a listener.
 */
package app.folder

import android.text.Editable
import android.text.TextWatcher
import logging.LoggerRegistry as AppLogger
import app.textlog.CountCallback
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.view.CommonSearchTopView
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity
import com.brisafen.lock.EmailChooseActivity
import java.util.ArrayList

/**
 * Text watcher whose [target] is, by [kind]: 0 the folder panel, 1 a
 * RecommendSearchActivity, 2 an EmailChooseActivity, otherwise a CommonSearchTopView.
 */
class SearchWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        val id = kind.toInt()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0,
            1,
            2,
            -> {}
            else -> AppLogger.dispatcher.logLazy(CountCallback(start, before, count, text))
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val homeMediaPanel = target as HomeMediaPanel
                val str = homeMediaPanel.binding!!.editView.text.toString()
                // The query is read from the edit view itself rather than from the editable passed
                // in.
                val found = homeMediaPanel.viewModel.searchFolders(str)
                val baseAdapter = homeMediaPanel.adapter
                // Without an adapter the search result is discarded. A null result leaves the
                // folder list unchanged, but the adapter is still notified, and null entries in a
                // result are dropped.
                if (baseAdapter != null) {
                    if (found != null) {
                        baseAdapter.folders = ArrayList(found.filterNotNull())
                    }
                    baseAdapter.notifyDataSetChanged()
                }
                AppLogger.dispatcher.debug { "initListener: afterTextChanged text: $str" }
                // The result of B_2.U for whether the query is non-empty sets the icon's
                // visibility.
                homeMediaPanel.binding!!.iconA.visibility = B_2.U(str.length > 0)
                return
            }
            1 -> {
                (target as RecommendSearchActivity).updateClearButton()
                return
            }
            2 -> {
                val emailChooseActivity = target as EmailChooseActivity
                // Only the first edit after an error resets the flag and the text color. Later
                // edits return without change.
                if (emailChooseActivity.hasError) {
                    emailChooseActivity.hasError = false
                    val color = B_2.r(2130968982, emailChooseActivity)
                    emailChooseActivity.binding.etEmail.setTextColor(color)
                    return
                }
                return
            }
            else -> {
                val commonSearchTopView = target as CommonSearchTopView
                AppLogger.dispatcher.debug { "initListener: afterTextChanged text: ${commonSearchTopView.binding.etSearch.text}" }
                val listener = commonSearchTopView.textChangedListener
                // With no listener set, the text is only logged.
                if (listener != null) {
                    listener.invoke(commonSearchTopView.binding.etSearch.text.toString())
                    return
                }
                return
            }
        }
    }
}
