package analytics

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import com.google.android.material.resources.MaterialAttributes
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's Firebase Analytics instance, set once at start. Callers read it under several
 * names; all of them give the same instance.
 */
object AnalyticsHolder {

    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    var instance: FirebaseAnalytics? = null

    @JvmStatic
    var firebaseAnalytics: FirebaseAnalytics?
        get() = analytics
        set(value) {
            analytics = value
            instance = value
        }

    @JvmStatic
    val firebase: FirebaseAnalytics?
        get() = analytics

    /** Does nothing until the instance is set. */
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        analytics?.logEvent(name, params)
    }

    /** The theme's value for [attr], or null when the theme does not set it. */
    @JvmStatic
    fun resolveAttribute(attr: Int, context: Context): TypedValue? = MaterialAttributes.resolve(context, attr)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    /**
     * The recommendation search history, newest first, as loaded from its database; null until
     * loaded.
     */
    @JvmStatic
    var historyList: ArrayList<search.recommend.SearchTextItem>? = null

    /**
     * The history list, read on first use from the history database (newest first, as its query
     * orders them), or started empty without one, so that new searches are kept for the session.
     */
    @JvmStatic
    fun getSearchHistory(context: Context): List<search.recommend.SearchTextItem> =
        historyList ?: ArrayList<search.recommend.SearchTextItem>().also { list ->
            try {
                val database = com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase.instance
                if (database != null) {
                    val rows = app.db.runner.ScoreMediaUtils.runInTransaction(database, true, false, app.callbacks.EventDispatcher(14)::invoke) as List<*>
                    rows.mapTo(list) {
                        search.recommend.SearchTextItem((it as com.brisafen.home.ui.recommend.search.database.HistorySearch).text, com.brisafen.home.R.drawable.ic_search_recent)
                    }
                }
            } catch (e: Throwable) {
                com.bumptech.glide.d_2.n(e)
            }
            historyList = list
        }

    /**
     * The suggestions offered while typing a search: a copy of the history.
     */
    @JvmStatic
    fun getSuggestions(context: Context): List<search.recommend.SearchTextItem> = ArrayList(getSearchHistory(context))

    /**
     * What the preview screen shows next, set just before it is started and taken by it once.
     */
    @JvmStatic
    var previewParams: Any? = null

    /** The platform's API level, stored with the app_info row. */
    @JvmStatic
    val osVersion: Long
        get() = android.os.Build.VERSION.SDK_INT.toLong()
}
