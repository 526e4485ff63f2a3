package app.jobs

import android.app.Activity
import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/**
 * Moves the selected vault items into the picked folder (kind 11): each item leaves the folder it
 * is in and joins the target, and the callback, if any, hears true on the activity's thread.
 */
class MediaJob(
    @JvmField val items: List<MediaData>?,
    @JvmField val callback: OneArgFunction?,
    @JvmField val folder: FolderData?,
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        val list = items ?: return
        val target = folder ?: return
        val moved = ArrayList<MediaData>()
        for (media in list) {
            if (media.parentName == target.folderId) continue
            val from = media.parentName?.let { MediaFolderManager.getFolder(it) }
            from?.mediaList?.remove(media)
            moved.add(media)
        }
        if (moved.isNotEmpty()) {
            MediaFolderManager.instance.addMediaToFolder(target, moved)
        }
        activity.runOnUiThread { callback?.invoke(true) }
    }
}
