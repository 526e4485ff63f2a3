package media

import android.app.Application
import app.dispatch.TaskRunnable
import app.rules.MediaCache
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData
import java.util.concurrent.ExecutorService

/**
 * The folder and media load at start, kept in MediaCache so that later scans and changes work on
 * the same map, flag and worker thread.
 */
object MediaDataManager {

    /** Set once the first load may run; MediaCache's scans use it as their context. */
    var app: BaseApplication?
        get() = MediaCache.application
        set(value) {
            MediaCache.application = value
        }

    val folderMap: HashMap<String, FolderData>
        get() = MediaCache.folderMap

    /** True while a full scan is queued or running, so a second one is not queued. */
    var isLoading: Boolean
        get() = MediaCache.scanStarted
        set(value) {
            MediaCache.scanStarted = value
        }

    val executor: ExecutorService
        get() = MediaCache.executor

    /** Scans all images and videos on the calling thread and publishes the merged folders. */
    fun loadAllMedia(context: Application) {
        TaskRunnable(context, 11).run()
    }
}
