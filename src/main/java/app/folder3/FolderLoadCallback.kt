package app.folder3

import app.dispatch.MediaTask
import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import app.home2.ListUpdateTask
import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.ui.folder.medialist.MediaListActivity

class FolderLoadCallback(
    val activity: MediaListActivity,
    val folder: FolderData,
    val reload: Boolean
) : OneArgFunction {
    /**
     * The argument is ignored; this only queues a MediaTask on the shared executor and always
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // runs the folder task on the shared executor
        MediaFolderManager.executor.execute(MediaTask(folder, activity, ListUpdateTask(activity,
            reload,5), 28))
        return Unit
    }
}
