/*
 * Filters the suggestions from AnalyticsHolder.getSuggestions for the search adapter.
 * performFiltering runs on the Filter's worker thread and only builds a new list, while
 * publishResults runs on the UI thread, copies that list into adapter.items and refreshes the
 * view.
 */
package search.recommend

import android.widget.Filter
import analytics.AnalyticsHolder
import logging.LoggerRegistry

class SuggestionFilter(val adapter: SuggestionAdapter) : Filter() {
    /**
     * Gives the title for a picked item, so callers converting a suggestion to text get its title
     * rather than toString.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (resultValue) {
            is SearchTextItem -> resultValue.title
            else -> super.convertResultToString(resultValue)
        }
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        val data = ArrayList<SearchTextItem>()
        
        logDebug { "RecommendTT:: performFiltering: constraint: $constraint" }

        AnalyticsHolder.getSuggestions(adapter.activity).forEach {
            // A null or empty constraint keeps every suggestion; otherwise matching is a
            // case-sensitive substring test on the title, so "ca" keeps "cat" but not "Cat".
            if (!constraint.isNullOrEmpty()) {
                if (it.title.contains(constraint)) {
                    data.add(element = it)
                }
            } else {
                data.add(element = it)
            }
        }
        
        logDebug { "RecommendTT:: performFiltering: data: $data" }

        results.values = data
        results.count = data.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        logDebug { "RecommendTT:: publishResults: values: ${results?.values}" }

        // Null results leave the current items untouched; entries that are not SearchTextItem are
        // dropped.
        val values = results?.values ?: return
        adapter.items.clear()
        (values as ArrayList<*>).forEach {
            if (it is SearchTextItem) {
                adapter.items.add(it)
            }
        }

        adapter.notifyDataSetChanged()
    }
}

// Builds the message once, on the first logger that accepts it, and hands it to every logger.
private inline fun logDebug(message: () -> String) {
    if (LoggerRegistry.root.isLoggable()) {
        var text: String? = null
        for (logger in LoggerRegistry.loggers) {
            if (text == null && logger.isLoggable()) {
                text = message()
            }
            logger.log(3, text, null)
        }
    }
}
