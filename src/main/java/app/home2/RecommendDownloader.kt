/*
 * Starts and restarts downloads of recommended items and sets up the search-history database.
 * startDownload asks the user to confirm and defers the work to a kind-0 DispatchTask, while
 * reDownload starts at once. Both record the item in downloads under its URL and keep the returned
 * state on the item. The fields are created together in the init block on first use.
 */
package app.home2

import app.base.BaseActivity
import app.database.DiscountConfig
import app.database.Migration
import app.download.DownloadManager
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.recommend.RecommendItem
import app.storage2.AppPrefs
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase
import java.io.File

object RecommendDownloader {
    @JvmField
    val executor: DiscountConfig
    @JvmField
    val observer: MenuAction
    @JvmField
    val downloads: HashMap<String, RecommendItem>

    @JvmStatic
    fun startDownload(baseActivity: BaseActivity, recommendItem: RecommendItem?) {
        // The message is built once, on the first logger, and sent at level 3 to every registered
        // logger. A null item is logged and then ignored.
        if (LogDispatcher.hasLoggers()) {
            val loggers = LoggerRegistry.loggers
            val iterator = loggers.iterator()
            var message: String? = null
            while (iterator.hasNext()) {
                val logger = iterator.next()
                if (message == null) {
                    if (LogDispatcher.hasLoggers()) {
                        message = "RecommendTT:: startDownload: recommendItem: $recommendItem"
                    }
                }
                logger.logMessage(3, message, null)
            }
        }
        if (recommendItem != null) {
            // The confirm callback is a kind-0 DispatchTask with the activity in second and the
            // item in both first and third, so the downloaded URL and the map key match. The
            // prompt names the item as a video or an image.
            baseActivity.showConfirmDialog(DispatchTask(baseActivity, recommendItem, recommendItem, 0)::invoke, baseActivity.getString(
                R.string.msg_download_item,
                baseActivity.getString(
                    if (recommendItem.isVideo) {
                        R.string.title_video
                    } else {
                        R.string.title_image
                    }
                )
            ), "recommend_download")
        }
    }

    @JvmStatic
    fun reDownload(baseActivity: BaseActivity, recommendItem: RecommendItem?) {
        if (LogDispatcher.hasLoggers()) {
            val loggers = LoggerRegistry.loggers
            val iterator = loggers.iterator()
            var message: String? = null
            while (iterator.hasNext()) {
                val logger = iterator.next()
                if (message == null) {
                    if (LogDispatcher.hasLoggers()) {
                        message = "RecommendTT:: reDownload: recommendItem: $recommendItem"
                    }
                }
                logger.logMessage(3, message, null)
            }
        }
        if (recommendItem != null) {
            downloads.put(recommendItem.url, recommendItem)
            recommendItem.downloadState = DownloadManager.start(baseActivity, recommendItem.url)
        }
    }

    @JvmStatic
    fun initDatabase(coreApplication: CoreApplication?) {
        val lock = HistorySearchDatabase.lock
        val externalDir = AppPrefs.getExternalDir(".search")
        // The instance is checked before and after taking the lock, so concurrent callers build it
        // at most once. No database is made when the external directory is null.
        if (HistorySearchDatabase.instance == null) {
            synchronized(lock) {
                if (HistorySearchDatabase.instance == null && externalDir != null) {
                    // A null coreApplication throws inside the try and reaches the catch like any
                    // build failure, which leaves instance null.
                    try {
                        val builder = B_2.l(
                            coreApplication!!.applicationContext, HistorySearchDatabase::class.java,
                            "$externalDir${File.separator}history_search"
                        )
                        builder.migrations.add(Migration(5))
                        builder.allowMainThreadQueries = true
                        HistorySearchDatabase.instance = builder.build() as HistorySearchDatabase
                    } catch (throwable: Throwable) {
                        d_2.n(throwable)
                    }
                }
            }
        }
        // The observer is registered on every call, even when the database already existed or
        // could not be built.
        DownloadManager.discountConfig.register(observer)
    }

    init {
        executor = DiscountConfig(16)
        downloads = HashMap<String, RecommendItem>()
        observer = MenuAction(0)
    }
}
