/*
 * Serves as one callback object for several unrelated roles, chosen by the constructor used and by
 * `kind`. The roles are selection queries and changes for a gallery list, a ViewModel factory,
 * manifest load results for a DASH source, session-event sending and opening a file channel. Every
 * method reads the shared `source` field and casts it to the type its role needs, so calling a
 * method that does not match the constructor throws ClassCastException. The DASH path runs in a
 * fixed order: a load finishes, the result is checked for staleness, the source is updated, and
 * the manifest is processed, sometimes only after a clock-offset load.
 */
package app.gallery

import android.net.Uri
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.gallery.dialog.MediaListAdapter
import home.HomeItemBean as MediaItem
import app.folder3.MediaViewHolder as AlbumMediaHolder
import app.callback.ScheduleCallback
import app.inject.ValueProvider
import com.google.android.exoplayer2.util.Log as MediaLog
import com.google.android.exoplayer2.util.Util as MediaUtil
import app.parser.MultiParser
import app.selection.SelectionCallbacks
import app.sessions.SessionEvent
import app.source.LoadEventData
import app.source.dash.DashSource
import app.source.dash.IsoTimestampParser
import app.source.dash.UtcTimestampCallback
import app.source.manifest.DashManifestData
import app.transport.EventPriority
import app.transport.EventTransportFactory
import app.transport.PayloadEncoding
import app.transport.TransportEvent
import app.transport.runtime.DefaultTransportFactory
import app.upstream.LoadCallback
import app.upstream.LoadRunner
import app.upstream.LoadTask
import app.upstream.ParsingLoadTask
import app.upstream.RetryAction
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.dash.DashManifestStaleException
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.CleartextNotPermittedException
import com.google.android.exoplayer2.upstream.Loader.UnexpectedLoaderException
import com.google.firebase.crashlytics.internal.a_2
import org.chromium.net.c_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.channels.FileChannel

class MediaCallbacks : SelectionCallbacks, ViewModelProvider.Factory, c_2, LoadCallback {

    /**
     * Chooses the adapter branch in the selection methods: 0 means `source` is a MediaAdapter, and
     * any other value means a MediaListAdapter.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped on purpose: depending on the constructor it holds an adapter, a DashSource, a
     * ValueProvider, a File, an initializer array, a SparseArray or null.
     */
    @JvmField
    var source: Any?

    constructor(source: Any?, kind: Int) {
        this.kind = kind
        this.source = source
    }

    /**
     * True only when `position` is inside the current list and the item's mediaData is in the
     * adapter's selection set; a null list or a null selection set gives false.
     */
    override fun isSelected(position: Int): Boolean {
        if (kind == 0) {
            val vm = source as MediaAdapter
            val currentList = vm.items
            if (currentList != null && currentList.size > position) {
                val item = currentList.getOrNull(position) as MediaItem?
                val selected = vm.selectedItems
                return selected != null && selected.contains(item!!.mediaData)
            }
            return false
        }
        val adapter = source as MediaListAdapter
        val items = adapter.items
        if (items != null && items.size > position) {
            val item = items.getOrNull(position) as MediaItem?
            val selected = adapter.selectedKeys
            return selected != null && selected.contains(item!!.mediaData)
        }
        return false
    }

    /**
     * Always throws, so callers must use the overload that takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    /**
     * Requires `source` to be a ValueProvider whose value is a DefaultTransportFactory; the event
     * is sent JSON-encoded at default priority.
     */
    fun logSessionEvent(sessionEvent: SessionEvent) {
        val transportFactory = (source as ValueProvider).get() as EventTransportFactory
        val encoding = PayloadEncoding("json")
        val transformer = a_2(this, 20)
        (transportFactory as DefaultTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .send(TransportEvent(sessionEvent, EventPriority.DEFAULT, null), ScheduleCallback(2))
    }

    /**
     * Handles a finished manifest load: it reports the completion, rejects stale dynamic manifests
     * with a bounded retry, then stores the manifest and either resolves a clock offset or
     * processes it directly.
     */
    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val manifestLoadable = loadable as ParsingLoadTask
        val dashSource = source as DashSource
        val loadEventInfo = LoadEventData()
        dashSource.eventDispatcher.loadCompleted(loadEventInfo, manifestLoadable.type)
        val newManifest = manifestLoadable.result as DashManifestData
        val oldManifest = dashSource.manifest
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newPeriodStartMs = newManifest.getPeriod(0).startMs
        // Counts the leading old periods that start before the new manifest's first period. For
        // example, old starts of 0, 10000 and 20000 ms with a new first start of 10000 give 1.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount &&
            dashSource.manifest!!.getPeriod(removedPeriodCount).startMs < newPeriodStartMs
        ) {
            removedPeriodCount++
        }
        if (newManifest.dynamic) {
            // An outdated dynamic manifest is reloaded a few times before it is reported as stale.
            var isStale = true
            // The manifest is in sync only if the old periods that remain fit within the new
            // period list; otherwise it is treated as stale.
            if (oldPeriodCount - removedPeriodCount <= newManifest.periods.size) {
                val expiredPublishTimeUs = dashSource.expiredManifestPublishTimeUs
                // The sentinel value means no expired publish time was recorded, so any manifest
                // is accepted and the stale counter is reset.
                if (expiredPublishTimeUs == -9223372036854775807L) {
                    dashSource.staleManifestReloadAttempt = 0
                    isStale = false
                } else {
                    val publishTimeMs = newManifest.publishTimeMs
                    // Converts publish time from ms to µs before comparing. For example, 5000 ms
                    // becomes 5,000,000 µs, which must exceed the expired time to count as fresh.
                    if (1000L * publishTimeMs > expiredPublishTimeUs) {
                        dashSource.staleManifestReloadAttempt = 0
                        isStale = false
                    } else {
                        Log.w("DashMediaSource", "Loaded stale dynamic manifest: $publishTimeMs, $expiredPublishTimeUs")
                    }
                }
            } else {
                Log.w("DashMediaSource", "Loaded out of sync manifest")
            }
            if (isStale) {
                // Post-increment: the old count is compared with the retry limit, and the delay
                // uses the new count. Attempts 1, 2 and 3 wait 0, 1000 and 2000 ms, capped at
                // 5000. Once retries run out, a fatal error is stored and the manifest is never
                // applied.
                if (dashSource.staleManifestReloadAttempt++ <
                    dashSource.loadErrorPolicy.getMinimumLoadableRetryCount(manifestLoadable.type)
                ) {
                    val delayMs = Math.min((dashSource.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                    dashSource.handler.postDelayed(dashSource.refreshManifestRunnable, delayMs)
                    return
                }
                dashSource.manifestFatalError = DashManifestStaleException()
                return
            }
        }
        // Reached only for static manifests or fresh dynamic ones.
        dashSource.manifest = newManifest
        val loadPending = dashSource.manifestLoadPending
        // A pending load stays pending only while the new manifest is dynamic.
        dashSource.manifestLoadPending = newManifest.dynamic and loadPending
        // Derives the load start time. For example, elapsed 12000 with duration 300 gives 11700.
        dashSource.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        dashSource.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Uses reference identity, so the URI is replaced only when it has not changed since this
        // load began. The manifest's own location is preferred, and the last opened URI is the
        // fallback.
        synchronized(dashSource.manifestUriLock) {
            if (manifestLoadable.dataSpec.uri === dashSource.manifestUri) {
                val location = dashSource.manifest!!.location
                dashSource.manifestUri = location ?: manifestLoadable.dataSource.lastOpenedUri
            }
        }
        // First manifest only: a dynamic one needs a clock offset before processing, and a static
        // one is processed at once.
        if (oldPeriodCount == 0) {
            val manifest = dashSource.manifest!!
            if (manifest.dynamic) {
                val utcTiming = manifest.utcTiming
                if (utcTiming != null) {
                    val scheme = utcTiming.b
                    // The direct schemes carry the time inline, so no extra load is needed.
                    if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") ||
                        MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                    ) {
                        try {
                            // Offset equals the parsed time minus the load end time. For example,
                            // 1,000,000 − 400 gives 999,600.
                            dashSource.elapsedRealtimeOffsetMs =
                                MediaUtil.parseXsDateTime(utcTiming.c) - dashSource.manifestLoadEndTimestampMs
                            dashSource.processManifest(true)
                        } catch (e: ParserException) {
                            MediaLog.e("DashMediaSource", "Failed to resolve time offset.", e)
                            dashSource.processManifest(true)
                        }
                    } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") ||
                        MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                    ) {
                        // Starts a separate timing load whose result goes to UtcTimestampCallback,
                        // then reports it as started. Processing waits for that callback.
                        val parser = IsoTimestampParser()
                        val dataSource = dashSource.dataSource
                        val uri = Uri.parse(utcTiming.c)
                        val timingLoadable = ParsingLoadTask(dataSource, uri, 5, parser)
                        dashSource.loader.startLoading(timingLoadable, UtcTimestampCallback(dashSource), 1)
                        val dataSpec = timingLoadable.dataSpec
                        dashSource.eventDispatcher.loadStarted(
                            LoadEventData(dataSpec), timingLoadable.type, -1, null, 0, null,
                            -9223372036854775807L, -9223372036854775807L
                        )
                    } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                        MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                    ) {
                        // Same flow as the ISO scheme, with a different parser.
                        val parser = MultiParser(15)
                        val dataSource = dashSource.dataSource
                        val uri = Uri.parse(utcTiming.c)
                        val timingLoadable = ParsingLoadTask(dataSource, uri, 5, parser)
                        dashSource.loader.startLoading(timingLoadable, UtcTimestampCallback(dashSource), 1)
                        val dataSpec = timingLoadable.dataSpec
                        dashSource.eventDispatcher.loadStarted(
                            LoadEventData(dataSpec), timingLoadable.type, -1, null, 0, null,
                            -9223372036854775807L, -9223372036854775807L
                        )
                    } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") ||
                        MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                    ) {
                        dashSource.loadNtpTimeOffset()
                    } else {
                        // An unknown scheme is logged as an error, and the manifest is processed
                        // without an offset.
                        MediaLog.e(
                            "DashMediaSource", "Failed to resolve time offset.",
                            IOException("Unsupported UTC timing scheme")
                        )
                        dashSource.processManifest(true)
                    }
                } else {
                    // With no timing element, the source falls back to an NTP offset.
                    dashSource.loadNtpTimeOffset()
                }
            } else {
                dashSource.processManifest(true)
            }
        } else {
            // Advances the first period id by the number of periods dropped from the front. For
            // example, 3 with 1 removed gives 4.
            dashSource.firstPeriodId += removedPeriodCount
            dashSource.processManifest(true)
        }
    }

    /**
     * Only reports the cancellation; `released` and the timestamps are not used.
     */
    override fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val manifestLoadable = loadable as ParsingLoadTask
        val dashSource = source as DashSource
        val loadEventInfo = LoadEventData()
        dashSource.eventDispatcher.loadCanceled(
            loadEventInfo, manifestLoadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
    }

    /**
     * Opens a read channel on `source` as a File; a missing file throws FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun e(): FileChannel {
        return FileInputStream(source as File).channel
    }

    /**
     * Delegates to a factory built from the initializer array passed to the array constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val initializers = source as Array<ViewModelInitializer<*>>
        return ViewModelProvider.Factory.from(*initializers).create(modelClass, extras)
    }

    /**
     * True when the position is inside the list and the item there has non-null mediaData.
     */
    override fun isEnabled(position: Int): Boolean {
        if (kind == 0) {
            val currentList = (source as MediaAdapter).items
            if (currentList != null && currentList.size > position) {
                val item = currentList.getOrNull(position) as MediaItem?
                return item?.mediaData != null
            }
            return false
        }
        val items = (source as MediaListAdapter).items
        if (items != null && items.size > position) {
            val item = items.getOrNull(position) as MediaItem?
            return item?.mediaData != null
        }
        return false
    }

    override fun onSelectionReset() {
        // Neither selection source needs work here.
    }

    /**
     * Changes the selection only when the requested state differs from the current one. It then
     * refreshes the first bound holder showing the same mediaData, if one is bound.
     */
    override fun onSelectionChanged(
        i3: Int,
        isSelected: Boolean
    ) {
        val source: Any? = this.source
        if (kind == 0) {
            val vm = source as MediaAdapter
            val currentList = vm.items
            if (currentList != null) {
                // Out-of-range positions and null items are ignored.
                if (i3 >= currentList.size) return
                val item = currentList.getOrNull(i3) as MediaItem? ?: return
                if (isSelected) {
                    val selected = vm.selectedItems
                    // Already selected means nothing changes and no holder is refreshed.
                    if (selected != null && selected.contains(item.mediaData)) return
                } else {
                    val selected = vm.selectedItems
                    // Deselecting is a no-op when the set is null or lacks the item.
                    if (selected == null || !selected.contains(item.mediaData)) return
                }
                val mediaData = item.mediaData
                mediaData?.let {
                    val selected = vm.selectedItems
                    if (isSelected) {
                        selected?.add(mediaData)
                    } else {
                        selected?.remove(mediaData)
                    }
                }
                // Linear scan of bound holders; when none match, no view is refreshed.
                var targetHolder: MediaViewHolder? = null
                for (holder in vm.boundHolders) {
                    val mediaHolder = holder as MediaViewHolder
                    if (mediaHolder.mediaData == item.mediaData) {
                        targetHolder = mediaHolder
                        break
                    }
                }
                targetHolder?.updateCheckState()
            }
        } else {
            val vm = source as MediaListAdapter
            val currentList = vm.items
            if (currentList != null) {
                if (i3 >= currentList.size) return
                val item = currentList.getOrNull(i3) as MediaItem? ?: return
                if (isSelected) {
                    val selected = vm.selectedKeys
                    if (selected != null && selected.contains(item.mediaData)) return
                } else {
                    val selected = vm.selectedKeys
                    if (selected == null || !selected.contains(item.mediaData)) return
                }
                val mediaData = item.mediaData
                mediaData?.let {
                    val selected = vm.selectedKeys
                    if (isSelected) {
                        selected?.add(mediaData)
                    } else {
                        selected?.remove(mediaData)
                    }
                }
                // Album holders refresh through `bind()` rather than `updateCheckState()`.
                var targetHolder: AlbumMediaHolder? = null
                for (holder in vm.viewHolders) {
                    val mediaHolder = holder as AlbumMediaHolder
                    if (mediaHolder.media == item.mediaData) {
                        targetHolder = mediaHolder
                        break
                    }
                }
                targetHolder?.bind()
            }
        }
    }

    /**
     * Decides whether a failed manifest load is retried. Parser, missing-file, cleartext and
     * unexpected-loader errors are fatal at once, and so is any cause chain that contains the
     * excluded DataSourceException reason.
     */
    override fun onLoadError(loadable: LoadTask, error: IOException, errorCount: Int): RetryAction {
        val manifestLoadable = loadable as ParsingLoadTask
        val dashSource = source as DashSource
        val loadEventInfo = LoadEventData()
        var retryDelayMs = -9223372036854775807L
        if (error !is ParserException && error !is FileNotFoundException &&
            error !is CleartextNotPermittedException &&
            error !is UnexpectedLoaderException
        ) {
            // Errors caused by reading past the end of the resource are not retried.
            var cause: Throwable? = error
            while (cause != null && !(cause is DataSourceException && cause.reason == 2008)) {
                cause = cause.cause
            }
            if (cause == null) {
                // Delay grows with `errorCount`: 1 gives 0 ms, 3 gives 2000 ms, and 7 or more
                // gives the 5000 ms cap.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        }
        // The untouched sentinel selects a fatal no-retry action.
        val action: RetryAction = if (retryDelayMs == -9223372036854775807L) {
            LoadRunner.DONT_RETRY_FATAL
        } else {
            RetryAction(retryDelayMs, 0, false)
        }
        // The error is reported as canceled exactly when no retry will follow.
        val wasCanceled = !action.isRetry()
        dashSource.eventDispatcher.loadError(loadEventInfo, manifestLoadable.type, error, wasCanceled)
        return action
    }

    /**
     * Kind 8 gets an empty SparseArray as its source; every other kind starts with a null source.
     */
    constructor(kind: Int) {
        this.kind = kind
        source = if (kind == 8) SparseArray<Any>() else null
    }

    /**
     * Used for the ViewModel factory role, with kind fixed at 1.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) {
        kind = 1
        source = initializers
    }
}
