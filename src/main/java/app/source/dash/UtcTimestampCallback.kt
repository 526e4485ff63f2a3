/*
 * Handles the result of the server-time load for a DashSource. On completion it stores the server
 * clock's offset from elapsed realtime, then processes the manifest. On error it logs and
 * processes the manifest with whatever offset the source already held, and never retries.
 */
package app.source.dash

import android.os.SystemClock
import app.source.LoadEventData
import app.upstream.LoadCallback
import app.upstream.LoadRunner
import app.upstream.LoadTask
import app.upstream.ParsingLoadTask
import app.upstream.RetryAction
import com.google.android.exoplayer2.util.Log
import java.io.IOException

/**
 * Outcome of loading the server time for a live manifest: the offset between the server clock
 * and this device's clock is kept, and the manifest is processed either way.
 */
class UtcTimestampCallback(private val source: DashSource) : LoadCallback {

    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val task = loadable as ParsingLoadTask
        source.eventDispatcher.loadCompleted(LoadEventData(task.dataSpec), task.type)
        val serverTimeMs = task.result as Long
        // Server time = elapsed realtime + offset. For example, server 1,000,500 ms at elapsed 500
        // ms gives an offset of 1,000,000.
        source.elapsedRealtimeOffsetMs = serverTimeMs - elapsedRealtimeMs
        source.processManifest(true)
    }

    override fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val task = loadable as ParsingLoadTask
        // A cancelled load is only reported; the manifest is not processed here.
        source.eventDispatcher.loadCanceled(LoadEventData(task.dataSpec), task.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L)
    }

    override fun onLoadError(loadable: LoadTask, error: IOException, errorCount: Int): RetryAction {
        val task = loadable as ParsingLoadTask
        source.eventDispatcher.loadError(LoadEventData(task.dataSpec), task.type, error, true)
        Log.e("DashMediaSource", "Failed to resolve time offset.", error)
        source.processManifest(true)
        return LoadRunner.DONT_RETRY
    }
}
