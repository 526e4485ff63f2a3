package app.folder2

import app.base.BaseActivity
import app.media.action.FolderMoveJob
import com.brisafen.common.media.data.FolderData
import java.util.Vector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Renames the folder of the view model to name once write access to its media is settled: the
 * media move into a folder of that name, and on success the view model holds the new folder.
 */
class FolderMediaJob(
    val activity: BaseActivity,
    val items: Vector<*>,
    val name: String?,
    val viewModel: MediaFolderViewModel,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (name.isNullOrEmpty()) {
            return
        }
        val renamed = FolderData(name, null)
        FolderMoveJob(activity, ArrayList(items), renamed, { moved ->
            if (moved == true) {
                viewModel.folderData = renamed
                viewModel.folderId = name
            }
            Unit
        }, null).invoke(scope)
    }
}
