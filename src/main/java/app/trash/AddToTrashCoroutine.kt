package app.trash

import app.base.BaseActivity
import app.folder.TransferHandler
import app.media2.FolderType
import app.media3.MediaTransfer
import app.rules.MediaCache
import app.rules.MediaTask
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/**
 * Runs once write access to the media is settled: moves them into the trash folder at trashPath
 * on the trash executor, records them in the trash database and the trash folder, and drops them
 * from the media cache.
 * onStart gets true before and false after the move, onProgress the share done, and onComplete
 * the media that were moved.
 */
class AddToTrashCoroutine(
    val onStart: ((Any?) -> Any?)?,
    val activity: BaseActivity,
    val addList: ArrayList<MediaData>,
    val trashPath: String,
    val onProgress: ((Any?) -> Any?)?,
    val onComplete: ((Any?) -> Any?)?
) : (Any?) -> Any? {

    override fun invoke(granted: Any?): Any? {
        // Without write access nothing is moved and no callback runs.
        if (granted != true) {
            return Unit
        }
        onStart?.invoke(true)
        TrashManager.executorSingle.execute {
            val moved = ArrayList<Any>()
            val trashFolder = FolderData(FolderType.TRASH.value, trashPath)
            // The trash records keep the original path, folder and name, so restore can put each
            // item back.
            @Suppress("UNCHECKED_CAST")
            val records = MediaTransfer.deleteMedia(
                activity,
                addList,
                trashPath,
                trashPath,
                { data, path -> TransferHandler(moved, trashFolder, 4).invoke(data, path) },
                { progress -> onProgress?.invoke(progress) },
                null
            ).filterIsInstance<MediaData>()
            TrashManager.repository?.insert(records)
            // The trash folder lists the new records first, as the trash's single copy does.
            TrashManager.currentFolder?.mediaList?.addAll(0, records)
            TrashManager.discountConfig.update(TrashManager.currentFolder)
            if (records.isNotEmpty()) {
                TrashState.hasNew = true
            }
            // Task type 1 takes the moved media out of their cached folders.
            MediaCache.executor.execute(MediaTask(1, moved))
            onStart?.invoke(false)
            onComplete?.invoke(moved)
        }
        return Unit
    }
}
