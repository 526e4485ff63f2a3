package app.upstream

import java.io.IOException

/**
 * Told how a background load ends: completed, cancelled, or failed with an error, which the
 * callback answers with what to do next.
 */
interface LoadCallback {

    fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun onLoadError(loadable: LoadTask, error: IOException, errorCount: Int): RetryAction
}
