package manager

import androidx.lifecycle.Observer
import app.home2.RecommendDownloader

/**
 * Hands out the download state changes of recommended items to the screens that show them.
 */
class RecommendManager private constructor() {

    fun addSaveStateListener(listener: Observer<Any?>) {
        RecommendDownloader.executor.w(listener)
    }

    /**
     * A null listener was never added, so nothing is removed.
     */
    fun removeSaveStateListener(listener: Observer<Any?>?) {
        if (listener != null) {
            RecommendDownloader.executor.removeObserver(listener)
        }
    }

    companion object {
        @JvmStatic
        val instance = RecommendManager()
    }
}
