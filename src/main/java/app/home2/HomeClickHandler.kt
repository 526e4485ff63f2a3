/*
 * Dispatches two-argument callbacks from the recommend section. Kind 0 handles an item click: it
 * logs the click, looks up the cached results for the current keyword, and opens the preview at
 * the item's position. Any other kind receives a load result and a bean, logs them, and hands them
 * to EmailResultAction kind 0 on the main thread.
 */
package app.home2

import android.content.Intent
import android.view.View
import app.function.TwoArgFunction
import app.log.LogDispatcher
import app.recommend.RecommendBean
import app.recommend.RecommendItem
import presenter.PreviewPresenter
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder
import app.util2.MainThreadRunner

/** Kind 0 opens the preview for a clicked item; otherwise applies a finished load on the main thread. */
class HomeClickHandler(private val presenter: RecommendSection, private val kind: Int): TwoArgFunction {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val view = p1 as View
                val itemData = p2 as RecommendItem
                EventLogger.logEvent("recommend_item_click", null, LoggerRegistry.logger)
                AnalyticsHolder.analytics?.logEvent("recommend_item_click", null)
                val key = presenter.currentKeyword
                if (key != null) {
                    val bean = RecommendSection.searchCache[key]
                    if (bean != null) {
                        val list = bean.itemList
                        if (list != null) {
                            var index = list.indexOf(itemData)
                            // An item not found in the cached list falls back to the first
                            // position rather than -1.
                            if (index < 0) index = 0
                            val params = PreviewPresenter()
                            params.dataList = list
                            params.position = index
                            val activity = presenter.activity
                            // The preview parameters travel through this shared field, not through
                            // Intent extras, so they are stored before the activity is started.
                            AnalyticsHolder.previewParams = params
                            activity.startActivity(
                                Intent(
                                    activity,
                                    PreviewActivity::class.java
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                val result = p1 as Boolean
                val recommendBean = p2 as RecommendBean
                LogDispatcher.log(LoadLogMessage(result, recommendBean, 0))
                MainThreadRunner.runOnMain { EmailResultAction(recommendBean, result, presenter, 0).invoke() }
            }
        }
        return Unit
    }

}
