package app.media.action

import android.os.Build
import app.base.BaseActivity
import app.folder.MediaActionHandler
import app.folder.TransferHandler
import app.media3.MediaTransfer
import app.rules.MediaCache
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the media into the folder once write access is settled, the same way a new folder is
 * filled: from API 30 through the MediaStore relative paths, before that through the folder's
 * absolute paths. The media cache gets each moved item paired with its original, and callback
 * gets true on the main thread when at least one item moved.
 */
class FolderMoveJob(
    val activity: BaseActivity,
    val list: List<*>,
    val folder: FolderData,
    val callback: ((Any?) -> Any?)?,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val mediaList = ArrayList(list as List<MediaData>)
        val pairs = ArrayList<Any>()
        if (Build.VERSION.SDK_INT >= 30) {
            val handler = MediaActionHandler(folder.folderId, pairs)
            MediaTransfer.moveToFolder(activity, mediaList, folder, { data, path -> handler.invoke(data, path) as MediaData? }, {})
        } else {
            MediaTransfer.deleteMedia(
                activity,
                mediaList,
                folder.getAbsolutePath(false),
                folder.getAbsolutePath(true),
                TransferHandler(pairs, folder, 3),
                {},
                null
            )
        }
        MediaCache.deleteMediaList(pairs)
        val moved = pairs.isNotEmpty()
        activity.runOnUiThread { callback?.invoke(moved) }
    }
}
