/*
 * TaggedHolder is one object that implements many callback, provider and stream interfaces. Each
 * constructor stores a target object and a kind number, and each method casts target to the single
 * type it needs, so calling a method meant for another role throws ClassCastException. Only
 * createDelegate, construct and collect branch on kind; the other methods rely on how the instance
 * was built. The header methods fill a ListMap inside the SharedHolder that createTarget(3) makes,
 * and the label helpers chain getLanguageLabel to getRoleFlagsLabel to joinNonEmpty, all reading
 * strings from a Resources target.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.bridge2

import adevents.AdEventListener
import ads.NativeAdHolder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import audio.AudioEventTask
import audio.AudioRenderer
import imageheader.HeaderReader.EndOfFileException
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as Rl
import com.google.android.gms.internal.play_billing.B_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor as InstanceFactory
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams
import driver.SupportConnection
import events.EventListener
import kotlinx.coroutines.flow.internal.ChannelFlow as ChannelSource
import flow.CollectorWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow as SharedStateImpl
import flowinternal.CollectBlock
import flowinternal.FlowScope
import flowinternal.SafeCollector
import app.gallery.dialog.MediaListAdapter as MediaAdapter
import app.gallery.dialog.MediaViewHolder
import holder.SharedHolder
import imageheader.HeaderReader
import inject.ContextModule
import inject.ComponentProvider as Provider
import home.HomeItemBean as MediaEntry
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.google.android.exoplayer2.upstream.Loader.LoadErrorAction
import com.google.android.exoplayer2.upstream.Loader.Loadable
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.Loader.Callback as LoaderCallback
import logging.LoggerRegistry as LogForest
import logging.LogTree
import com.google.android.exoplayer2.trackselection.TrackSelectionArray as SelectionArray
import com.google.android.exoplayer2.Timeline
import messages.PlayerLogMessage
import multimap.EntrySet
import multimap.ListMap
import multimap.MapBuilder
import multimap.MultimapView
import origin.OriginNames
import com.google.android.exoplayer2.util.Log as Logger
import com.google.android.exoplayer2.util.Util as PlatformUtil
import app.player.PlayerCore as PlaybackSession
import playcore.ApplicationModule
import playcore.BoundComponent
import playcore.DefaultExecutors
import playcore.LazyProvider
import com.google.common.base.Preconditions
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.util.Size as SurfaceDimensions
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.video.VideoSize
import pool.PooledItem
import preview.VideoHolder as VideoController
import com.google.gson.internal.reflect.ReflectionHelper
import rtsp.RtspHeaders
import rtsp.RtspLoadable
import rtsp.RtspPeriod
import app.selection.SelectionCallbacks as SelectionHost
import com.google.android.exoplayer2.source.TrackGroupArray as TrackGroups
import splash.LegacySplash
import splash.ModernSplash
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import events.EventLogger as StatsLog
import androidx.sqlite.db.SupportSQLiteOpenHelper as SupportOpenHelper
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import textutil.HexUtil
import analytics.AnalyticsHolder
import androidx.core.view.WindowInsetsCompat as Insets
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ViewCompat as ViewHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumSet
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One object that fills many roles; [kind] tells which role this instance plays
 * and [target] holds the object that role works on.
 */
class TaggedHolder(val target: Any, var kind: Int) :
    PAGNativeAdInteractionListener,
    LoaderCallback<Loadable>,
    SQLiteDriver,
    InsetsListener,
    Encoder<Any>,
    SelectionHost,
    HeaderReader,
    InstanceFactory<Any?>,
    Provider,
    LazyProvider,
    PlayerListener,
    EventListener,
    Flow<Any?> {

    /**
     * Kind 22 with a Resources target is the form that getRoleFlagsLabel, joinNonEmpty and
     * getLanguageLabel need.
     */
    constructor(res: Resources) : this(target = res, kind = 22)
    /**
     * Only the matcher becomes the target, under kind 16.
     */
    constructor(matcher: Matcher, name: String) : this(target = matcher, kind = 16)
    /**
     * Kind 5; open() wraps this helper's writable database.
     */
    constructor(openHelper: SupportOpenHelper) : this(target = openHelper, kind = 5)
    /**
     * Kind 21; the splash wrapper is chosen by platform level, ModernSplash from API 31 up and
     * LegacySplash below it.
     */
    constructor(activity: Activity) : this(
        target = if (Build.VERSION.SDK_INT >= 31) {
            ModernSplash(activity)
        } else {
            LegacySplash(activity)
        },
        kind = 21,
    )
    /**
     * Kind 26; collect runs this block as an extension on a SafeCollector.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(target = block, kind = 26)
    /**
     * Goes through the Int constructor with 3, so target is a SharedHolder(7) from createTarget
     * before any header is added. User-Agent and CSeq are always added and Session only when
     * authToken is non-null; for example ("ua", null, 2) stores two fields, with CSeq "2".
     */
    constructor(userAgent: String, authToken: String?, sequenceNumber: Int) : this(3) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", java.lang.String.valueOf(sequenceNumber))
        if (authToken != null) {
            addHeader("Session", authToken)
        }
    }
    /**
     * Target comes from createTarget and kind equals t; for example t = 23 gives a
     * CopyOnWriteArrayList with kind 23.
     */
    constructor(t: Int) : this(target = createTarget(t), kind = t)

    /**
     * Needs a ContextModule target whose context is a Context; a null package name throws
     * NullPointerException instead of being returned.
     */
    override fun get(): Any {
        val packageName = ((target as ContextModule).context as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    /**
     * Kind 17 unwraps a nested TaggedHolder whose target must be an Application; kind 18 pairs a
     * SharedHolder target with the shared default executor; any other kind returns target
     * unchanged.
     */
    override fun createDelegate(): Any? = when (kind) {
        17 -> ApplicationModule((target as TaggedHolder).target as Application)
        18 -> {
            val executor = DefaultExecutors.instance
            // Fails at this point with NullPointerException if DefaultExecutors.instance is not
            // set, rather than later inside BoundComponent.
            Preconditions.checkNotNull(executor)
            BoundComponent(target as SharedHolder, executor)
        }
        else -> target
    }

    /**
     * Kind 10 builds an empty EnumSet from a Type target; any other kind treats target as a no-arg
     * Constructor and calls it reflectively.
     */
    override fun construct(): Any? = when (kind) {
        10 -> {
            val type = target as Type
            // The enum class is taken from the type argument, so a raw EnumSet type is rejected.
            // EnumSet<Color> gives Color.class and an empty set; a type-variable argument is not a
            // Class and also throws.
            if (type !is ParameterizedType) {
                throw JsonIOException("Invalid EnumSet type: $type")
            }
            val elementType = type.actualTypeArguments[0]
            if (elementType !is Class<*>) {
                throw JsonIOException("Invalid EnumSet type: $type")
            }
            // The cast to Class<Nothing> satisfies noneOf's enum bound, which the compiler cannot
            // check for a runtime Class.
            @Suppress("UNCHECKED_CAST")
            EnumSet.noneOf(elementType as Class<Nothing>)
        }
        else -> {
            val constructor = target as Constructor<*>
            try {
                // Each reflective failure is rethrown as RuntimeException so callers handle a
                // single unchecked type.
                constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                    e
                )
            } catch (e: InvocationTargetException) {
                // The wrapped cause is the constructor's own exception rather than the reflective
                // wrapper around it.
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                    e.cause
                )
            } catch (e: IllegalAccessException) {
                val accessFilter = ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e)
                throw RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
                )
            }
        }
    }

    /**
     * Copies the InputStream data into the file through a pooled buffer taken from the ArrayPool
     * target. Returns true only when the copy and the first close both finish without IOException;
     * a failure is logged only when debug logging is enabled for the "StreamEncoder" tag.
     */
    override fun encode(data: Any, target: File, headers: Options): Boolean {
        val inputStream = data as InputStream
        val bytesRecord = this.target as Rl
        // The buffer is borrowed from the pool and must go back to it in the finally block, or the
        // pool loses the array.
        val buffer = bytesRecord.get(65536, ByteArray::class.java) as ByteArray
        var isSuccess = false
        var os: OutputStream? = null

        try {
            os = FileOutputStream(target)
            var len: Int
            // Only len bytes of each chunk are written, so a short final read does not write stale
            // bytes from the earlier, fuller read.
            while (inputStream.read(buffer).also { len = it } != -1) {
                os.write(buffer, 0, len)
            }

            // Closing inside try means a failure while flushing on close counts as a failed
            // encode. The finally block closes a second time and ignores errors from that call.
            os.close()
            isSuccess = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on the success path and the error path alike.
            bytesRecord.put(buffer)
        }

        return isSuccess
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0L
        }
        var min = n
        while (min > 0) {
            val skip: Long = (target as InputStream).skip(min)
            if (skip > 0) {
                min -= skip
            } else if ((target as InputStream).read() == -1) {
                break
            } else {
                min--
            }
        }
        return n - min
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        val ch: Int = (target as InputStream).read()
        if (ch == -1) {
            throw EndOfFileException()
        } else return ch.toShort()
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    @Throws(IOException::class)
    override fun read(bytes: ByteArray, byteCount: Int): Int {
        var n = 0
        var count = 0
        while (n < byteCount && (((target as InputStream).read(bytes, n, byteCount - n).also { count = it })) != -1) {
            n += count
        }
        if (n == 0 && count == -1) {
            throw EndOfFileException()
        }
        return n
    }

    /**
     * Each call wraps the writable database of the stored open helper in a new SupportConnection.
     */
    override fun open(fileName: String): SQLiteConnection =
        SupportConnection((target as SupportOpenHelper).writableDatabase)

    /**
     * Each role flag bit that is set adds one resource string, in a fixed order, and joinNonEmpty
     * combines the pieces. For example, flags with bits 2 and 4 both set give joinNonEmpty(first,
     * second). The 1088 mask matches when either of its bits is set.
     */
    fun getRoleFlagsLabel(format: Format): String {
        var roleFlags = ""
        if (format.roleFlags and 2 != 0) {
            roleFlags = (target as Resources).getString(2131951944)
        }
        if (format.roleFlags and 4 != 0) {
            roleFlags = joinNonEmpty(roleFlags, (target as Resources).getString(2131951947))
        }
        if (format.roleFlags and 8 != 0) {
            roleFlags = joinNonEmpty(roleFlags, (target as Resources).getString(2131951946))
        }
        if (format.roleFlags and 1088 != 0) {
            roleFlags = joinNonEmpty(roleFlags, (target as Resources).getString(2131951945))
        }
        return roleFlags
    }

    fun getItems(): Set<*> {
        // The lock is held only while the view is created. The view wraps the live set, so later
        // reads through it see changes and take no lock.
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<*>)
        }
    }

    /**
     * A null item list, an index past the end or null selectedKeys all give false. Otherwise the
     * result is whether the entry's mediaData is in selectedKeys.
     */
    override fun isSelected(index: Int): Boolean {
        val adapter = target as MediaAdapter
        val snapshot = adapter.items
        if (snapshot == null || snapshot.size <= index) return false
        val keys = adapter.selectedKeys ?: return false
        return keys.contains((snapshot[index] as MediaEntry).mediaData)
    }

    /**
     * True only when the entry at index exists and has non-null mediaData.
     */
    override fun isEnabled(index: Int): Boolean {
        val adapter = target as MediaAdapter
        val items = adapter.items
        if (items == null || items.size <= index) return false
        val item = items[index] as MediaEntry? ?: return false
        return item.mediaData != null
    }

    /**
     * The event name joins origin name 8 with the error code; for error code 1000 it reads
     * "gallery_from_<name>_error_1000". It goes to StatsLog, and to Firebase only when
     * AnalyticsHolder has an instance.
     */
    fun logPlaybackError(error: PlaybackException) {
        val sourceState = OriginNames.state
        val format = String.format(
            "gallery_from_%s_error_%d",
            *arrayOf<Any?>(OriginNames.nameOf(8), error.errorCode)
        )
        StatsLog.track(format, null, LogForest.root)
        val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
        if (analytics != null) {
            analytics.a.f(null, null, format, false)
        }
    }

    /**
     * Logs every change. State 4 stops progress updates, and state 3 starts them only if the
     * player exists and playWhenReady is true; other states leave progress as it is.
     */
    override fun onPlaybackStateChanged(step: Int) {
        val controller = this.target as VideoController
        LogTree.debug(PlayerLogMessage(step, controller, 2))
        if (step == 4) {
            controller.stopProgress()
        } else if (step == 3) {
            val session: PlaybackSession? = controller.player
            if (session != null && session.playWhenReady) {
                VideoController.startProgress(controller)
            }
        }
    }

    /**
     * Each line is split at the first colon and at most one whitespace after it. With limit 2,
     * later colons stay in the value, so "Transport: a:b" gives ("Transport", "a:b") and a line
     * with no colon is skipped.
     */
    fun addHeaders(header: List<String>) {
        var i = 0
        while (i < header.size) {
            val keyValue: String = header[i]
            val sdkInt = PlatformUtil.SDK_INT
            val parts = Pattern.compile(":\\s?").split(keyValue, 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
            i++
        }
    }

    /**
     * The name is trimmed and passed through RtspHeaders.toStandardName, and the value is trimmed.
     * Repeated names append to the same list in call order. Null checks run before the map
     * changes, and the target must be the SharedHolder built by the kind-3 constructor.
     */
    fun addHeader(field: String, value: String) {
        val lowercaseField = RtspHeaders.toStandardName(field.trim())
        val trimmedValue = value.trim()
        val underlying = target as SharedHolder
        MapBuilder.checkEntryNotNull(lowercaseField, trimmedValue)
        val value2 = underlying.target as ListMap
        @Suppress("UNCHECKED_CAST")
        var values = value2.get(lowercaseField) as MutableCollection<String>?
        if (values == null) {
            values = ArrayList()
            value2.put(lowercaseField, values)
        }
        values.add(trimmedValue)
    }

    /**
     * Hands this builder itself to RtspHeaders.
     */
    fun createHeaderParser(): RtspHeaders {
        return RtspHeaders(this)
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    /**
     * Kind 25 forwards to a SharedFlow through CollectorWrapper. Kind 26 runs the stored block on
     * a SafeCollector. Any other kind treats target as a ChannelFlow and runs a CollectBlock
     * inside a FlowScope built on the caller's continuation.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            25 -> {
                (target as SharedStateImpl<*>).collect(CollectorWrapper(collector, 0))
            }

            26 -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally so the collector is released even when the block throws or
                    // is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }

            else -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val scope = FlowScope(continuation, continuation.context)
                // The value returned to suspendCoroutineUninterceptedOrReturn decides whether
                // collect returns at once or stays suspended until the scope resumes the
                // continuation.
                B_2.T(
                    scope,
                    scope,
                    CollectBlock(
                        target as ChannelSource<*>,
                        collector,
                        null
                    )
                )
            }
        }
    }

    /**
     * Payload and extra are cleared before pooling so an idle item holds no references. The lock
     * on this instance guards the ArrayDeque, which is not thread-safe on its own.
     */
    @Synchronized
    fun recycleBuffer(buffer: PooledItem) {
        buffer.payload = null
        buffer.extra = null
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<Any>).offer(buffer)
    }

    /**
     * An empty or "und" language gives no language part. Otherwise the locale's display name is
     * shown in the display locale with its first code point uppercased. The language and role
     * flags are then joined, and only when both are empty does format.label, or "", take their
     * place.
     */
    fun getLanguageLabel(format: Format): String {
        val language: String? = format.language
        val languageLabel: String = if (TextUtils.isEmpty(
                language
            ) || "und" == language
        ) "" else {
            val a = PlatformUtil.SDK_INT
            // From API 21, forLanguageTag parses BCP 47 tags such as "pt-BR"; older levels pass
            // the raw string to the Locale constructor.
            val languageLocale = if (a >= 21) Locale.forLanguageTag(language) else Locale(
                language!!
            )
            val displayLocale = if (a >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            var displayName = languageLocale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Using the first code point rather than the first char keeps a surrogate pair
                    // whole; for example "français" becomes "Français". An
                    // IndexOutOfBoundsException leaves the name unchanged.
                    val firstCodePointLength = displayName.offsetByCodePoints(0, 1)
                    val firstCodePoint = displayName.substring(0, firstCodePointLength).uppercase(displayLocale)
                    val remainingCodePoints = displayName.substring(firstCodePointLength)
                    displayName = if (remainingCodePoints.isNotEmpty()) firstCodePoint + remainingCodePoints else String(
                        firstCodePoint.toCharArray()
                    )
                } catch (_: IndexOutOfBoundsException) {
                }
                displayName
            } else {
                ""
            }
        }
        val roleFlags = getRoleFlagsLabel(format)
        var label = joinNonEmpty(languageLabel, roleFlags)
        if (TextUtils.isEmpty(label)) {
            val formatLabel = format.label
            label = if (TextUtils.isEmpty(formatLabel)) "" else formatLabel!!
        }
        return label
    }

    /**
     * Empty parts are skipped. The first non-empty part is taken as is, and each later one is
     * merged with the text so far through a two-argument format string resource. ("", "A", "",
     * "B") formats "A" with "B", and no arguments or all-empty arguments give "".
     */
    fun joinNonEmpty(vararg s: String): String {
        var joined = ""
        for (part in s) {
            if (part.isNotEmpty()) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part
                } else {
                    val argList: Array<Any> = arrayOf(joined, part)
                    joined = (target as Resources).getString(2131951940, *argList)
                }
            }
        }
        return joined
    }

    /**
     * The map is built from the MapBuilder target, and any entry in it throws
     * IllegalArgumentException. Only an empty map is paired with a new EntrySet in the result.
     */
    fun buildTrackGroups(): MultimapView {
        val map = (target as MapBuilder).build()
        val entrySet = EntrySet()
        val result = MultimapView()
        if (!map.isEmpty()) {
            throw IllegalArgumentException()
        }
        result.map = map
        result.entries = entrySet
        return result
    }

    /**
     * The error is always logged. An AudioEventTask with code 6 is posted only when the renderer's
     * event dispatcher has a Handler.
     */
    fun onAudioSinkError(audioSinkError: Exception?) {
        Logger.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(eventDispatcher, audioSinkError, 6))
        }
    }

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onSurfaceSizeChanged(int: Int, string: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onPositionDiscontinuity(mediaItem: PositionInfo, int1: PositionInfo, string: Int) {}

    override fun onRepeatModeChanged(int: Int) {}

    fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onCues(cueGroup: CueGroup) {}

    /**
     * Insets equal to the last ones are returned at once, with no redraw or layout. New insets are
     * stored and set whether the status bar background draws, then passed in child order to each
     * fitsSystemWindows child that has a behavior, each getting the previous result, until one
     * consumes them.
     */
    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        val coord = target as CoordinatorLayout
        return if (Objects.equals(
                coord.mLastInsets,
                insets
            )
        ) {
            insets
        } else {
            coord.mLastInsets = insets
            val hasTopInset = insets.getSystemWindowInsetTop() > 0
            coord.mDrawStatusBarBackground = hasTopInset
            // The view skips drawing only when there is no top inset and no background, since then
            // it has nothing of its own to paint.
            coord.setWillNotDraw(!hasTopInset && coord.background == null)
            var s: Insets = insets
            if (!s.isConsumed()) {
                val childCount = coord.getChildCount()
                for (i in 0 until childCount) {
                    val viewChild: View = coord.getChildAt(i)
                    val viewTags = ViewHelper.getFitsSystemWindows(viewChild)
                    if (viewChild.getFitsSystemWindows()) {
                        val behavior = (viewChild.getLayoutParams() as ChildLayoutParams).behavior
                        if (behavior != null) {
                            s = behavior.onApplyWindowInsets(coord, viewChild, s)
                            if (s.isConsumed()) {
                                break
                            }
                        }
                    }
                }
            }
            // Layout is requested after any change, whether or not a child consumed the insets.
            coord.requestLayout()
            s
        }
    }

    /**
     * Each registered tree gets the message at priority 3, and the text is built once when first
     * needed. True starts progress updates and sets isInterceptProgress to false; false stops them
     * and sets it to true.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (LogTree.isEnabled()) {
            var message: String? = null
            for (listener in LogForest.trees) {
                if (message == null) {
                    if (LogTree.isEnabled()) {
                        message = "onPlayWhenReadyChanged: playWhenReady: $playWhenReady "
                    }
                }
                listener.log(3, message, null as Throwable?)
            }
        }
        val controller = this.target as VideoController
        if (playWhenReady) {
            VideoController.startProgress(controller)
            controller.touchControl.isInterceptProgress = false
        } else {
            controller.stopProgress()
            controller.touchControl.isInterceptProgress = true
        }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    fun onVideoSizeUpdated(dimensions: SurfaceDimensions?) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, int: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaMetadataChanged(mediaMetaData: MediaMetadata) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Forwards the click only when the ad holder has a listener.
     */
    override fun onAdClicked() {
        val listener: AdEventListener? = (target as NativeAdHolder).listener
        listener?.onClicked()
    }

    override fun onAdDismissed() {
    }

    /**
     * Forwards the shown event only when a listener is set.
     */
    override fun onAdShowed() {
        val listener: AdEventListener? = (target as NativeAdHolder).listener
        listener?.onShown()
    }

    fun onIndexChanged(index: Int) {
    }

    /**
     * An out-of-range index or a null entry is ignored. A request that matches the current state
     * returns early, so keys are not added or removed twice. After the set changes, only a bound
     * view holder showing the same mediaData is refreshed; if none is bound, no view updates.
     */
    override fun onSelectionChanged(index: Int, isSelected: Boolean) {
        val adapter = target as MediaAdapter
        val snapshot = adapter.items
        if (snapshot == null || snapshot.size <= index) return
        val item = snapshot[index] as MediaEntry? ?: return
        if (isSelected && adapter.selectedKeys?.contains(item.mediaData) == true) return
        if (!isSelected && adapter.selectedKeys?.contains(item.mediaData) != true) return
        item.mediaData?.let { data ->
            if (isSelected) {
                adapter.selectedKeys?.add(data)
            } else {
                adapter.selectedKeys?.remove(data)
            }
        }
        val holder = adapter.viewHolders.find { (it as MediaViewHolder).mediaData == item.mediaData } as MediaViewHolder?
        holder?.updateSelection()
    }

    override fun onSelectionReset() {
    }

    fun onLoadStarted(
        dataSource: TrackGroups,
        dataSpec: SelectionArray?
    ) {
    }

    override fun onLoadCompleted(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        val rtspLoadable = loadable as RtspLoadable
    }

    override fun onLoadCanceled(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        val rtspLoadable = loadable as RtspLoadable
    }

    /**
     * Unless a cast throws, every error returns Loader.DONT_RETRY, whatever errorCount is.
     */
    override fun onLoadError(
        loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long,
        exception: IOException,
        errorCount: Int
    ): LoadErrorAction {
        val rtspLoadable = loadable as RtspLoadable
        if (!(target as RtspPeriod).released) {
            val listener = (target as RtspPeriod).listener
        }
        return Loader.DONT_RETRY
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by reads on others.
         */
        @Volatile
        var instance: TaggedHolder? = null

        /**
         * Kind 3 gets the SharedHolder that addHeader writes into, and kind 14 an empty ArrayDeque
         * of the type recycleBuffer needs. Kind 23 gets a CopyOnWriteArrayList, and every other
         * kind a HashSet, which is the type getItems reads.
         */
        private fun createTarget(t: Int): Any {
            return when (t) {
                3 -> SharedHolder(7)
                14 -> {
                    val hexChars = HexUtil.HEX_CHARS
                    ArrayDeque<Any>(0)
                }
                23 -> CopyOnWriteArrayList<Any>()
                else -> HashSet<Any>()
            }
        }
    }
}
