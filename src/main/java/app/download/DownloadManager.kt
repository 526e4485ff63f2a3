/*
 * Starts downloads on a shared pool of five threads. For each call it reuses the item already held
 * in the map for that URL, or creates a new one. It then resets that item's status, path and
 * percent and queues the work together with the activity.
 */
package app.download

import app.base.BaseActivity
import app.database.DiscountConfig
import com.applovin.impl.sdk.utils.b_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DownloadManager {

    val items = HashMap<String, DownloadItem>()
    val executor: ExecutorService = Executors.newFixedThreadPool(5)
    val discountConfig = DiscountConfig(16)

    fun start(activity: BaseActivity, url: String): DownloadItem {
        var item = items[url]
        if (item == null) {
            item = DownloadItem(url)
        }

        // The reset happens before execute, so the queued task starts from START, a null path and
        // zero percent.
        item.status = DownloadStatus.START
        item.localPath = null
        item.percent = 0

        executor.execute(b_2(22,item,activity))

        return item
    }
}
