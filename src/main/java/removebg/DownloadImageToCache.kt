/*
 * Downloads a remote image into the activity's cache directory on the calling thread, naming the
 * cache file after the last path segment of the URL and printing any exception instead of throwing
 * it.
 */
package removebg

import com.callevex.removebg.RemoveBgActivity
import java.io.File
import net.FileDownloader
import utils.TabLayoutUtils

class DownloadImageToCache(
    mediaKey: RemoveBgActivity,
    imageUrl: String,
) {

    val imageUrl: String
    val activity: RemoveBgActivity

    init {
        this.imageUrl = imageUrl
        this.activity = mediaKey
    }

    fun execute() {
        try {
            // For "a/b.png" the text after the last slash is "b.png", giving cacheDir/b.png; a URL
            // with no slash gives index -1 + 1 = 0 and keeps the whole string.
            val value = "${this.activity.getCacheDir().absolutePath}${File.separator}${imageUrl.substring(this.imageUrl.lastIndexOf("/") + 1)}"
            // The download writes to the path plus ".1", and both that path and the plain path are
            // handed to TabLayoutUtils.
            FileDownloader.download(
                this.imageUrl,
                "$value.1",
                TabLayoutUtils(
                    "$value.1",
                    value,
                    this.activity,
                    5
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
