package mainthread

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
object MessageUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs at once when called on the main thread, else posts it there.
     */
    @JvmStatic
    fun runOnMainThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            handler.post(action)
        }
    }
}
