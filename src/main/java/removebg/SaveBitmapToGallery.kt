/*
 * Saves a bitmap as a PNG in an AlbumHelper folder under Pictures and hands the resulting media
 * record to SkipRunnable on the UI thread. The file name carries the current millisecond time, for
 * example remove_bg12345.png.
 */
package removebg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.bumptech.glide.d_2
import com.brisafen.common.media.data.MediaData
import com.callevex.removebg.RemoveBgActivity
import app.dispatch.SkipRunnable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.media.file.MediaFileUtils
import app.media3.MediaTransfer

class SaveBitmapToGallery(
    val activity: RemoveBgActivity,
    val bitmap: Bitmap,
) {
    fun run(scope: CoroutineScope) {
        val pendingMedia = RemoveBgActivity.pendingMedia
        var mediaData: MediaData? = null
        val current = System.currentTimeMillis()
        val format = "remove_bg%d.png".format(current)
        // On API 30 and above the image goes through MediaStore under a relative directory; older
        // releases write the file straight to external storage and then build its media record
        // from the path.
        if (Build.VERSION.SDK_INT >= 30) {
            val directory = "${Environment.DIRECTORY_PICTURES}${File.separator}AlbumHelper"
            mediaData = MediaTransfer.insertBitmapToMediaStore(this.activity, this.bitmap, directory, format, "image/png", Bitmap.CompressFormat.PNG)
        } else {
            val separator = File.separator
            val path = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}${separator}AlbumHelper$separator$format"
            // If the write fails, mediaData stays null and SkipRunnable still runs with null.
            if (MediaFileUtils.saveBitmap(this.activity, this.bitmap, path, Bitmap.CompressFormat.PNG)) {
                mediaData = d_2.t(this.activity, Uri.parse(path))
            }
        }
        // runOnUiThread runs the runnable at once if already on the UI thread, otherwise it queues
        // it.
        this.activity.runOnUiThread(SkipRunnable(mediaData, scope, this.activity))
    }
}
