package medialist

import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.ui.folder.medialist.MediaListActivity

/**
 * Runs what the media list's confirm dialog described once it is confirmed: with isDelete the
 * items are deleted for good, otherwise they go back from the vault's trash to their folders. The
 * list is reloaded after.
 */
class ConfirmDialogCallback(
    val isDelete: Boolean,
    val activity: MediaListActivity,
    val items: ArrayList<MediaData>?,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val list = items ?: return
        val done = object : OneArgFunction, (Any?) -> Any? {
            override fun invoke(p1: Any?): Any? = activity.runOnUiThread { activity.refreshContent() }
        }
        if (isDelete) {
            MediaFolderManager.deleteMediaList(done, activity, list)
        } else {
            MediaFolderManager.deleteMediaItems(activity, list, done)
        }
    }
}
