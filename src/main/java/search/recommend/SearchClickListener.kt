/*
 * One click listener for the search screen, where action picks the behaviour: 0 clears the input,
 * 1 logs a cancel event and closes the activity, and any other value returns the typed text as the
 * result.
 */
package search.recommend

import android.view.View
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity
import analytics.AnalyticsHolder
import events.EventLogger
import logging.LoggerRegistry

class SearchClickListener(val activity: RecommendSearchActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.binding.input.setText("")
            }

            1 -> {
                EventLogger.logEvent("recommend_search_cancel", null, LoggerRegistry.root)
                AnalyticsHolder.firebaseAnalytics?.logEvent("recommend_search_cancel", null)
                activity.finish()
            }

            else -> {
                // A null Editable yields an empty string, so finishWithResult always gets a
                // non-null value.
                val searchText = activity.binding.input.text?.toString().orEmpty()
                activity.finishWithResult(searchText)
            }
        }
    }
}
