/*
 * Handles single-argument events from the recommend section, chosen by kind. Kinds 1 and 2 log the
 * click and pass the item to RecommendDownloader to retry or start a download; kind 3 applies the
 * item's media as a still or live wallpaper. The fallback handles the search screen's activity
 * result. It logs the search, moves the text to the front of the in-memory history, stores it in
 * the history database and runs a forced search.
 */
package app.home2

import androidx.activity.result.ActivityResult
import app.function.OneArgFunction
import app.media.util.AndroidUtils
import app.recommend.RecommendItem
import search.recommend.SearchTextItem
import app.billing.BillingLifecycle
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brisafen.home.ui.recommend.search.database.HistorySearch
import com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder

/** Handles recommend item actions (retry, download, wallpaper) and the search activity result. */
class HomeEventHandler(private val presenter: RecommendSection, private val kind: Int) :
    OneArgFunction {
    override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val isLoad = p1 as Boolean
                if (BillingLifecycle.isActive) {
                    presenter.resultAdapter
                }
            }

            1 -> {
                val recommendItem = p1 as RecommendItem
                EventLogger.logEvent("recommend_click_retry", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.logEvent("recommend_click_retry", null)
                RecommendDownloader.reDownload(
                    presenter.activity,
                    recommendItem
                )
            }

            2 -> {
                val recommendItem = p1 as RecommendItem
                EventLogger.logEvent("recommend_click_download", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.logEvent("recommend_click_download", null)
                RecommendDownloader.startDownload(
                    presenter.activity,
                    recommendItem
                )
            }

            3 -> {
                val recommendItem = p1 as RecommendItem
                EventLogger.logEvent("recommend_click_wallpaper", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.logEvent("recommend_click_wallpaper", null)
                val resultMedia = recommendItem.media
                if (resultMedia != null) {
                    val activity = presenter.activity
                    // Images go through AndroidUtils.openWallpaper with the file path, and every
                    // other media type is applied as a live wallpaper by the activity. Items
                    // without media are ignored.
                    if (resultMedia.isImage()) {
                        AndroidUtils.openWallpaper(
                            activity,
                            resultMedia.getResultAbsolutePath(),
                            0
                        )
                    } else {
                        activity.applyLiveWallpaper(resultMedia)
                    }
                }
            }

            else -> {
                val result = p1 as ActivityResult
                // Only result code 1 is acted on; any other code leaves the section unchanged.
                if (result.resultCode == 1) {
                    val data = result.data
                    val newText = data?.getStringExtra("search_key")
                    LoggerRegistry.logger.logWithCondition(3) {
                        "RecommendTT:: activityForResultListener: $newText"
                    }
                    // A null or empty search text is dropped, so nothing is logged, stored or
                    // searched.
                    if (!newText.isNullOrEmpty()) {
                        val bundle = c_2.d()
                        bundle.putString("type", newText)
                        EventLogger.logEvent("recommend_search_success", bundle, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("recommend_search_success", bundle)
                        LoggerRegistry.logger.logWithCondition(3) {
                            "RecommendTT:: insertOrUpdateHistory: text: $newText"
                        }
                        // Move an existing entry to the top, or add a new one
                        var item = AnalyticsHolder.historyList?.find { it.text == newText }
                        if (item != null) {
                            AnalyticsHolder.historyList?.remove(item)
                        } else {
                            item = SearchTextItem(newText, R.drawable.ic_search_recent)
                        }
                        AnalyticsHolder.historyList?.add(0, item)
                        LoggerRegistry.logger.logWithCondition(3) {
                            "RecommendTT:: insertOrUpdateHistory: historyList: ${AnalyticsHolder.historyList}"
                        }
                        // A database failure is caught and reported, so the search below still
                        // runs.
                        try {
                            val historyDao =
                                HistorySearchDatabase.instance?.historyDao()
                            if (historyDao != null) {
                                // Each stored row carries the current wall-clock time in
                                // milliseconds alongside the text.
                                val search = HistorySearch(newText, System.currentTimeMillis())
                                historyDao.insert(search)
                            }
                        } catch (e: Throwable) {
                            d_2.n(e)
                        }
                        // Runs with forced set to true, unlike the scroll and low-count paths,
                        // which pass false.
                        presenter.search(newText, forced = true)
                    }
                }
            }
        }
        return Unit
    }

}
