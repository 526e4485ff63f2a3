package app.source.dash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.source.LoadEventData
import app.source.manifest.DashManifestData
import app.upstream.LoadRunner
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.SntpClient
import java.io.IOException

/**
 * The manifest side of a DASH stream: the current manifest and the state of reloading it (the
 * loads, the stale-manifest retries and the offset between the server and device clocks). A
 * processed manifest goes to onManifest; a live one is reloaded on schedule.
 */
class DashSource(
    @JvmField val dataSource: DataSource,
    @JvmField var manifestUri: Uri,
    @JvmField val loadErrorPolicy: LoadErrorHandlingPolicy,
    private val onManifest: (DashManifestData, Long) -> Unit,
) {

    /** Reports the manifest and timing loads; here they go to the log. */
    class EventDispatcher {
        fun loadStarted(info: LoadEventData, type: Int, trackType: Int, format: Format?, reason: Int, data: Any?, startMs: Long, endMs: Long) {
            Log.d(TAG, "loadStarted: type=$type, $info")
        }

        fun loadCompleted(info: LoadEventData, type: Int) {
            Log.d(TAG, "loadCompleted: type=$type, $info")
        }

        fun loadCanceled(info: LoadEventData, type: Int, trackType: Int, format: Format?, reason: Int, data: Any?, startMs: Long, endMs: Long) {
            Log.d(TAG, "loadCanceled: type=$type, $info")
        }

        fun loadError(info: LoadEventData, type: Int, error: IOException, wasCanceled: Boolean) {
            Log.w(TAG, "loadError: type=$type, canceled=$wasCanceled, $info", error)
        }
    }

    companion object {
        private const val TAG = "DashMediaSource"
    }

    @JvmField val eventDispatcher = EventDispatcher()
    @JvmField val loader = LoadRunner("DashSource")
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val manifestUriLock = Any()
    @JvmField var manifest: DashManifestData? = null
    @JvmField var manifestFatalError: IOException? = null
    @JvmField var manifestLoadPending = false
    @JvmField var manifestLoadStartTimestampMs = 0L
    @JvmField var manifestLoadEndTimestampMs = 0L
    @JvmField var expiredManifestPublishTimeUs = -9223372036854775807L
    @JvmField var staleManifestReloadAttempt = 0
    @JvmField var elapsedRealtimeOffsetMs = -9223372036854775807L
    @JvmField var firstPeriodId = 0

    /** Set by the owner to load the manifest again. */
    @JvmField var refreshManifestRunnable: Runnable = Runnable { }

    /**
     * Hands the current manifest on with the clock offset; a live manifest is loaded again five
     * seconds later when scheduleRefresh is set.
     */
    fun processManifest(scheduleRefresh: Boolean) {
        val current = manifest ?: return
        onManifest(current, elapsedRealtimeOffsetMs)
        if (scheduleRefresh && current.dynamic && !manifestLoadPending) {
            handler.removeCallbacks(refreshManifestRunnable)
            handler.postDelayed(refreshManifestRunnable, 5000L)
        }
    }

    /**
     * Syncs with a time server, then processes the manifest; without the server time the
     * manifest is processed with the offset unknown.
     */
    fun loadNtpTimeOffset() {
        SntpClient.initialize(null, object : SntpClient.InitializationCallback {
            override fun onInitialized() {
                elapsedRealtimeOffsetMs = SntpClient.getElapsedRealtimeOffsetMs()
                processManifest(true)
            }

            override fun onInitializationFailed(error: IOException) {
                Log.e(TAG, "Failed to resolve time offset.", error)
                processManifest(true)
            }
        })
    }
}
