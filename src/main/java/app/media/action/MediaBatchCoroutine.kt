package app.media.action

import app.base.BaseActivity
import app.folder2.RenameAction
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import java.util.AbstractList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the media into the folder once write access to them is settled. Launched on the IO scope
 * because the access check issues one ContentResolver update per content item.
 */
class MediaBatchCoroutine(
    val activity: BaseActivity,
    val mediaList: AbstractList<MediaData>,
    val folderData: FolderData,
    val callback: ((Any?) -> Any?)?,
    val continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // RenameAction serves as the callback once write access is settled.
        val renameAction = RenameAction(activity, mediaList, folderData, callback, 2)
        MediaWriteAccessCoroutine(mediaList, activity, renameAction).run()
    }
}
