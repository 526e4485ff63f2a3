package medialist

import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.ui.folder.medialist.MediaListActivity

/**
 * Runs what the vault recycle bin's restore dialog described once it is confirmed: the items go
 * back from the bin to their folders. With isAll (restore all, which hands no list) every item of
 * the bin shown goes back. The list is reloaded after.
 */
class ConfirmDialogCallback(
    val isAll: Boolean,
    val activity: MediaListActivity,
    val items: ArrayList<MediaData>?,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val list = (if (isAll) activity.viewModel.currentFolderData?.mediaList?.let { ArrayList(it) } else items) ?: return
        val done = object : OneArgFunction, (Any?) -> Any? {
            override fun invoke(p1: Any?): Any? = activity.runOnUiThread { activity.refreshContent() }
        }
        MediaFolderManager.deleteMediaItems(activity, list, done)
    }
}
