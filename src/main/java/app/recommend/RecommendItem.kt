/*
 * Describes one recommended media entry: isReady turns true only once its download status is
 * SUCCESS and a MediaData is attached, and resolveSource then prefers that media's path over url.
 */
package app.recommend

import app.download.DownloadItem
import app.download.DownloadStatus
import com.brisafen.common.media.data.MediaData

data class RecommendItem(val id: String, val width: Int, val height: Int,
      val url: String, val isVideo: Boolean, val duration: Int, val followerCount: Int, val desc: String?) {
    var downloadState: DownloadItem? = null
    var media : MediaData? = null

    fun resolveSource(): String {
        return media?.getResultAbsolutePath() ?: url
    }

    val isReady : Boolean get() {
        return downloadState?.status == DownloadStatus.SUCCESS && media != null
    }
}
