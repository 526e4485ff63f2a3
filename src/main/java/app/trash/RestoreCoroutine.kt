package app.trash

import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.media3.MediaTransfer
import app.rules.MediaCache
import com.brisafen.common.media.data.MediaData
import java.util.AbstractList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Puts trashed media back where they came from, removes their trash records (and their entries in
 * the trash folder) and adds the restored media to the media cache. onProgress gets the share done, onStart false once the restore is
 * over (the caller gave it true before launching), and onComplete whether any media came back.
 */
class RestoreCoroutine(
    val activity: BaseActivity,
    val restoreList: AbstractList<MediaData>,
    val onProgress: EventDispatcher?,
    val onStart: EventDispatcher?,
    val onComplete: ((Any?) -> Any?)?,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val restoredRecords = ArrayList<MediaData>()
        val restored = MediaTransfer.restoreMedia(
            activity,
            restoreList,
            { progress -> onProgress?.invoke(progress) },
            { record -> restoredRecords.add(record) }
        )
        TrashManager.repository?.delete(restoredRecords)
        // The trash folder no longer lists what came back, as after a delete for good.
        TrashManager.currentFolder?.mediaList?.removeAll(restoredRecords.toSet())
        TrashManager.cache.update(TrashManager.currentFolder)
        MediaCache.insertMediaList(restored)
        onStart?.invoke(false)
        onComplete?.invoke(restored.isNotEmpty())
    }
}
