/*
 * Keeps collected-media state in memory: the set of collected paths and the open folder's list.
 * Deleting queues a MediaTask on a single-thread executor, drops each path, clears isCollect,
 * removes the items from the current folder and passes that folder to cache.update. Replacing
 * swaps the old path for the new one and, when repository is set, deletes the old entry and
 * inserts the new.
 */
package app.media5

import app.ads3.LogMessageSupplier
import app.database.DiscountConfig
import app.rules.MediaTask
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.LoggerRegistry

object CollectManager {

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField
    val collectedPaths: HashSet<String> = HashSet()
    @JvmField
    var repository: CollectRepository? = null
    @JvmField
    var currentFolder: FolderData? = null
    @JvmField
    val cache = DiscountConfig(16)

    @JvmStatic
    fun deleteCollectList(collectList: ArrayList<MediaData>) {
        if (LoggerRegistry.logger.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.loggers) {
                // The text is built only once, at the first loggable tree, and reused for the
                // rest.
                if (message == null && tree.isLoggable()) {
                    message = "CollectTT:: deleteCollectList: collectList: $collectList"
                }
                tree.log(3, message, null)
            }
        }
        // An empty list queues no task but still reaches cache.update below.
        if (collectList.isNotEmpty()) {
            executor.execute(MediaTask(3, collectList))
        }
        for (media in collectList) {
            collectedPaths.remove(media.resultAbsolutePath)
            media.isCollect = false
        }
        currentFolder?.mediaList?.let { it.removeAll(collectList.toSet()) }
        // Republished as a mark's change is, so the open favourites list and its count follow.
        cache.update(currentFolder)
    }

    @JvmStatic
    fun updateCollectMedia(mediaData: MediaData, beforeMediaData: MediaData) {
        LoggerRegistry.logger.logMessage(LogMessageSupplier(12, beforeMediaData, mediaData))
        // Removing before adding keeps the path present when both items share it.
        collectedPaths.remove(beforeMediaData.resultAbsolutePath)
        collectedPaths.add(mediaData.resultAbsolutePath)
        repository?.deleteCollect(beforeMediaData)
        repository?.insertCollect(mediaData)
    }
}
