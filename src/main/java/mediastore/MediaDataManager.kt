package mediastore

import app.database.DiscountConfig
import app.media.folder.MultiRoleWrapper
import app.media5.SolverSystem
import app.rules.MediaCache
import com.brisafen.common.media.data.FolderData

/**
 * The scan side of MediaCache: its two scan caches, its flag and folder map, and the notifier
 * that publishes the merged folders.
 */
object MediaDataManager {

    val imageScanner: MultiRoleWrapper
        get() = MediaCache.imageCache

    val videoScanner: SolverSystem
        get() = MediaCache.videoCache

    /** Results of a scan still on its way; a finished full scan drops them. */
    @JvmField
    var pendingImageResult: Any? = null
    @JvmField
    var pendingVideoResult: Any? = null

    var isScanning: Boolean
        get() = MediaCache.scanStarted
        set(value) {
            MediaCache.scanStarted = value
        }

    val folderMap: HashMap<String, FolderData>
        get() = MediaCache.folderMap

    val folderStore: FolderStore = FolderStore()

    /** Publishes folder lists to MediaCache's observers. */
    class FolderStore {
        fun publish(folders: Any?) {
            val notifier: DiscountConfig = MediaCache.folderNotifier
            notifier.update(folders)
        }
    }
}
