package app.home2

import androidx.lifecycle.Observer
import app.download.DownloadItem
import app.download.DownloadStatus

/**
 * Kind 0 follows the download manager for the recommendation downloads: each change is copied to
 * the item that started it and handed on to the screens that show recommended items. Downloads
 * that no recommended item started are ignored.
 */
class MenuAction(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val download = value as? DownloadItem ?: return
        val item = RecommendDownloader.downloads[download.url] ?: return
        item.downloadState = download
        if (download.status == DownloadStatus.SUCCESS) {
            item.media = download.mediaData
        }
        RecommendDownloader.executor.setValue(item)
    }
}
