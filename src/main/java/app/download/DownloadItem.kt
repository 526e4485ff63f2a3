/*
 * Mutable per-URL download state: status, local file path, progress percent, and optional media
 * data.
 */
package app.download

import com.brisafen.common.media.data.MediaData

data class DownloadItem(
    val url: String,
    var status: DownloadStatus = DownloadStatus.LOADING,
    var localPath: String? = null,
    var percent: Int = 0,
) {
    var mediaData: MediaData? = null
}
