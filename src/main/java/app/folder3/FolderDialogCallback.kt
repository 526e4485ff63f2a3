package app.folder3

import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import app.function.NoArgFunction
import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.ui.folder.medialist.MediaListActivity

/**
 * Confirms the delete-folder dialog of a secret media list: the folder, with its media when
 * hasMedia, is deleted on the folder manager's executor, and the list closes afterwards.
 */
class FolderDialogCallback(
    val activity: MediaListActivity,
    val folderData: FolderData,
    val hasMedia: Boolean
) : OneArgFunction {
    override fun invoke(p1: Any?): Any {
        MediaFolderManager.executor.execute(
            app.dispatch.MediaTask(folderData, activity, NoArgFunction { activity.runOnUiThread { activity.finish() } }, 28)
        )
        return Unit
    }
}
