/*
 * Holds the app-wide image and video folder caches and the folder list that observers receive.
 * List changes are queued as MediaTask jobs on one single-thread executor, so they apply in the
 * order they were submitted. The cache-changing jobs update the stores and then call
 * refreshFolders, which recollects the folders of the kinds involved and pushes the merged result
 * to folderNotifier.
 */
package app.rules

import app.database.DiscountConfig
import app.dispatch.TaskRunnable
import logging.LoggerRegistry
import app.media.folder.MultiRoleWrapper
import observer.MediaContentObserver as FolderState
import app.media4.MediaCacheManager as MediaFolderStore
import app.media.util.MediaUtils
import app.media5.SolverSystem
import app.task.MediaTask as TaskLock
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.database.FolderDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared image and video folder cache.
 *
 * Media changes run on a single worker thread; afterwards the merged folder
 * list is handed to [folderNotifier].
 */
object MediaCache {

    val folderMap: HashMap<String, FolderData> = HashMap()

    val folderNotifier: DiscountConfig = DiscountConfig(16)

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val imageCache: MultiRoleWrapper = MultiRoleWrapper(4)

    val videoCache: SolverSystem = SolverSystem(4)

    var lastImageTime: Long = -1

    var lastVideoTime: Long = -1

    var lastSyncTime: Long = 0
    val imageLock: TaskLock =
        TaskLock(1)
    val videoLock: TaskLock =
        TaskLock(2)

    var scanStarted: Boolean = false
    var application: BaseApplication? = null
    var imageFolderState: FolderState? = null
    var videoFolderState: FolderState? = null
    var cacheRootPath: String? = null
    var tempPath: String? = null
    var dataRootPath: String? = null
    var tempName: String? = null

    fun getAllFolders(): ArrayList<FolderData> {
        return ArrayList(folderMap.values)
    }

    fun isCacheReady(): Boolean {
        LoggerRegistry.dispatcher.debug { "MediaCache: isCacheReady: dataRootPath att: " + (dataRootPath != null) }
        // Either path alone counts as ready, while the log line reports only dataRootPath.
        return dataRootPath != null || cacheRootPath != null
    }

    @JvmStatic
    fun insertMediaList(mediaList: ArrayList<*>) {
        executor.execute(MediaTask(2, mediaList))
    }

    @JvmStatic
    fun deleteMediaList(mediaList: ArrayList<*>) {
        executor.execute(MediaTask(0, mediaList))
    }

    fun refreshFolders(imageInvolved: Boolean, videoInvolved: Boolean) {
        if (imageInvolved) {
            // Only the involved kinds are recollected; the other kind keeps its last folders map.
            imageCache.folders = (imageCache.store as MediaFolderStore).collectFolders()
        }
        if (videoInvolved) {
            videoCache.folders = (videoCache.store as MediaFolderStore).collectFolders()
        }
        // Both folders fields must hold HashMaps at this point, or these casts throw.
        val imgFolders = imageCache.folders as HashMap<*, *>
        val vidFolders = videoCache.folders as HashMap<*, *>
        val result = com.bumptech.glide.c_2.K(folderMap, imgFolders, vidFolders)
        folderNotifier.update(result)
    }

    fun startScan() {
        val ctx = application
        if (ctx != null) {
            // scanStarted is set before queueing, so later calls do nothing while it stays true;
            // without storage permission nothing is queued, and the scan can be tried again later.
            if (MediaUtils.hasStoragePermission(ctx) && !scanStarted) {
                scanStarted = true
                executor.execute(TaskRunnable(ctx, 11))
            }
        }
    }

    fun saveFolder(folderData: FolderData) {
        // This throws if FolderDatabase has no instance yet.
        FolderDatabase.instance!!.folderDao.value.insertFolder(folderData)
    }
}
