package app.media.action

import app.base.BaseActivity
import app.folder2.RenameAction
import app.gallery.scope.ThreadPool
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import kotlinx.coroutines.launch

object MediaBatchCoroutine {

    fun run(
        activity: BaseActivity,
        mediaList: ArrayList<MediaData>,
        folderData: FolderData,
        callback: (Boolean) -> Unit
    ) {
        // RenameAction serves as the (Boolean) -> Unit callback once write access is settled.
        val renameAction = RenameAction(activity, mediaList, folderData, callback, 2)
        // Runs on the IO scope because the access check issues one ContentResolver update per
        // content item.
        ThreadPool.ioScope.launch {
            MediaWriteAccessCoroutine(mediaList, activity, renameAction).run()
        }
    }


}
