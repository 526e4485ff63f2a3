package lock

import app.base.BaseActivity
import app.function.OneArgFunction
import app.importer.ImportTask
import app.media.action.MediaWriteAccessCoroutine
import app.media.folder2.MediaFolderManager
import app.media2.FolderType
import com.brisafen.common.media.data.MediaData

/**
 * Moves gallery items into the vault's default folder, asking for write access first where the
 * system wants it. showProgress puts the progress dialog up while the files move.
 */
class MediaLocker(val activity: BaseActivity, val showProgress: Boolean) {

    fun lock(items: ArrayList<MediaData>, callback: (Any?) -> Any?) {
        val folder = MediaFolderManager.getFolder(FolderType.SECRET_DEFAULT.value)
        if (folder == null || items.isEmpty()) {
            callback(ArrayList<MediaData>())
            return
        }
        if (showProgress) activity.showProgressDialog(null, true)
        val done: (Any?) -> Any? = { result ->
            if (showProgress) activity.runOnUiThread { activity.showProgressDialog(null, false) }
            callback(result)
        }
        val progress = OneArgFunction { Unit }
        val importTask = ImportTask(done, progress, folder, activity, items)
        MediaWriteAccessCoroutine(items, activity, { granted -> importTask(granted as Boolean) }).run()
    }
}
