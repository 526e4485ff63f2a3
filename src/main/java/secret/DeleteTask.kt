package secret

import android.app.Activity
import com.brisafen.common.media.data.MediaData
import java.io.File

/**
 * Deletes items of the recycle bin for good (kind 2): each file is removed, and the callback gets
 * the items that are gone, on the main thread.
 */
class DeleteTask(
    val items: ArrayList<MediaData>,
    val callback: (Any?) -> Any?,
    val activity: Activity,
    val kind: Int,
) : Runnable {

    override fun run() {
        val deleted = ArrayList<MediaData>()
        for (media in items) {
            val file = File(media.absolutePath ?: media.path ?: continue)
            if (!file.exists() || file.delete()) deleted.add(media)
        }
        activity.runOnUiThread { callback(deleted) }
    }
}
