package app.rules

import logging.LoggerRegistry
import app.media.model.MediaFolder
import app.media4.MediaCacheManager as MediaFolderStore
import app.media2.MediaPair
import app.media5.CollectManager
import app.trash.TrashManager
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData

/**
 * Worker job for the media cache executor.
 *
 * Task type (taskType):
 *   0 = apply updated items to the image and video caches
 *   1 = remove items from their cached folders
 *   2 = add items to the image and video caches
 *   3 = delete the list's rows through the collect repository
 *   else = pass the list to the trash repository
 *
 * Data type (mediaList):
 *   taskType 0 → ArrayList<MediaData2>
 *   taskType 1 → ArrayList<MediaData>
 *   taskType 2 → ArrayList<MediaData>
 */
class MediaTask(
    val taskType: Int,
    val mediaList: ArrayList<*>
) : Runnable {

    /**
     * Runs on the single MediaCache executor thread, so cache-store changes from different tasks
     * never interleave.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // apply updated items to the caches, then refresh the merged folder list
                var imageInvolved = false
                var videoInvolved = false
                // Items that are neither image nor video are skipped and set no flag;
                // refreshFolders still remerges even when both flags stay false.
                for (item in mediaList) {
                    // Each element is cast on its own; a wrong element type throws and ends the
                    // run before refreshFolders.
                    val data = item as MediaPair
                    if (data.curMediaData.isImage()) {
                        imageInvolved = true
                        (MediaCache.imageCache.store as MediaFolderStore).updateMediaData(data)
                    } else if (data.curMediaData.isVideo()) {
                        videoInvolved = true
                        (MediaCache.videoCache.store as MediaFolderStore).updateMediaData(data)
                    }
                }
                MediaCache.refreshFolders(imageInvolved, videoInvolved)
            }
            1 -> {
                // remove items from their cached folders, then refresh the merged folder list
                var imageInvolved = false
                var videoInvolved = false
                // Lookup goes folder by parent name, then item by path; a null parent name,
                // unknown folder or null path removes nothing.
                for (data in mediaList as ArrayList<MediaData>) {
                    if (data.isImage()) {
                        val store = MediaCache.imageCache.store as MediaFolderStore
                        val parentName = data.getParentName()
                        if (parentName != null) {
                            val folder = (store.folderMap as HashMap<String, *>)[parentName] as MediaFolder?
                            if (folder != null) {
                                val path = data.getPath()
                                if (path != null) {
                                    val removed = folder.mediaMap.remove(path)
                                    if (LoggerRegistry.dispatcher.hasLoggers()) {
                                        LoggerRegistry.d { "removeMediaData: is remove success: " + (removed != null) }
                                    }
                                }
                            }
                        }
                        // The flag is set even when nothing was removed, so the image folders are
                        // still recollected.
                        imageInvolved = true
                    } else if (data.isVideo()) {
                        val store = MediaCache.videoCache.store as MediaFolderStore
                        val parentName = data.getParentName()
                        if (parentName != null) {
                            val folder = (store.folderMap as HashMap<String, *>)[parentName] as MediaFolder?
                            if (folder != null) {
                                val path = data.getPath()
                                if (path != null) {
                                    val removed = folder.mediaMap.remove(path)
                                    if (LoggerRegistry.dispatcher.hasLoggers()) {
                                        LoggerRegistry.d { "removeMediaData: is remove success: " + (removed != null) }
                                    }
                                }
                            }
                        }
                        videoInvolved = true
                    }
                }
                MediaCache.refreshFolders(imageInvolved, videoInvolved)
            }
            2 -> {
                // add items to the caches, then refresh the merged folder list
                var imageInvolved = false
                var videoInvolved = false
                for (item in mediaList) {
                    val data = item as MediaData
                    if (data.isImage()) {
                        imageInvolved = true
                        (MediaCache.imageCache.store as MediaFolderStore).addMediaData(data)
                    } else if (data.isVideo()) {
                        videoInvolved = true
                        (MediaCache.videoCache.store as MediaFolderStore).addMediaData(data)
                    }
                }
                MediaCache.refreshFolders(imageInvolved, videoInvolved)
            }
            3 -> {
                // delete the list's rows through the collect repository; failures are reported
                val db = CollectManager.repository
                // With no collect repository the list is dropped and no failure is posted.
                if (db != null) {
                    // Any exception from the import is turned into a single loadErrorFlag post of
                    // true.
                    val failed = runCatching {
                        db.collectMediaDao.importMediaList(mediaList)
                    }.exceptionOrNull()
                    if (failed != null) {
                        BaseApplication.loadErrorFlag.postValue(true)
                    }
                }
            }
            else -> {
                // pass the list to the trash repository
                val db = TrashManager.repository
                // With no trash repository the list is dropped without notice.
                if (db != null) {
                    @Suppress("UNCHECKED_CAST")
                    db.delete(mediaList as ArrayList<MediaData>)
                }
            }
        }
    }
}
