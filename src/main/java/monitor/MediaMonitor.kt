package monitor

import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.function.OneArgFunction
import app.rules.MediaCache
import com.brisafen.common.BaseApplication
import observer.MediaContentObserver

/**
 * Keeps the gallery's folders current while the viewer is open: observer watches the system's
 * image and video collections, and each change has cache collect the folders again off the main
 * thread.
 */
object MediaMonitor {

    class Cache {
        fun refresh() {
            MediaCache.executor.execute { MediaCache.refreshFolders(true, true) }
        }
    }

    class Observer(private val cache: Cache) {
        private var contentObserver: MediaContentObserver? = null

        fun start() {
            if (contentObserver != null) return
            val resolver = BaseApplication.instance?.contentResolver ?: return
            val watcher = MediaContentObserver(Handler(Looper.getMainLooper()), OneArgFunction {
                cache.refresh()
                Unit
            })
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, watcher)
            resolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, watcher)
            contentObserver = watcher
        }

        fun stop() {
            val watcher = contentObserver ?: return
            BaseApplication.instance?.contentResolver?.unregisterContentObserver(watcher)
            contentObserver = null
        }
    }

    @JvmField
    val cache = Cache()

    @JvmField
    val observer = Observer(cache)
}
