/*
 * Bundles several unrelated helpers into one class: a constructor picks a role by setting kind,
 * and stores that role's state in primary and secondary. Each method casts those two fields to the
 * types its own constructor stored, so a method called on an instance built for another role fails
 * at the cast. The roles are string lookup by resource name, an app set id client, a DAO holder,
 * closed-caption track setup and SEI parsing, flow composition, an activity overlay, window-inset
 * padding, URI loading, and event-message serialization. Some roles need calls in order, such as
 * configureCaptionTracks before onSeiData and attachOverlay before removeOverlay has any effect.
 */
package torrivan

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.media.MediaCodec
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import animation.AnimatedImageHolder
import appset.AppSetIdRegistry
import appset.LocalAppSetIdClient
import com.google.android.exoplayer2.util.Assertions
import app.media4.MediaCacheManager
import com.google.android.exoplayer2.extractor.CeaUtil
import chain.ChainedTaskStep
import checks.ContextChecks
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator as L2_2
import com.google.android.gms.internal.ads.Qr as e3_2
import com.google.android.gms.internal.ads.zzaps
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.callevex.collage.data.database.TorriVanRMDatabase_Impl
import com.bumptech.glide.load.Options
import crypto.CryptoSupport
import app.database.EntityInsertAdapter
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener as Callback2
import dispatch.Dispatcher
import com.google.android.exoplayer2.extractor.ExtractorOutput as TrackFactory
import com.google.android.exoplayer2.extractor.TrackOutput as TrackSink
import flows.SourceFlow
import com.google.android.exoplayer2.Format as HelperBinding
import app.concurrent.PendingResult
import androidx.core.graphics.Insets as EdgeInsets
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import androidx.core.view.WindowInsetsCompat as InsetsImpl
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AdLogger
import measurement.ImpressionKind
import measurement.OwnerKind
import operation.FlowOperation
import overlay.OverlayViewProvider
import com.google.android.material.internal.ViewUtils.RelativePadding as InitialPadding
import com.google.android.exoplayer2.util.ParsableByteArray as BitReader
import parsing.LoadStream
import parsing.UriLoader
import result.CopyableResult
import session.SessionTracker
import app.reward.AdSlot
import source.SourceConfig
import source.SourceConfigs

// Each instance plays one of several roles selected by kind; primary and secondary hold that role's state.
open class TorriVanHelper(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) : AppSetIdClient, Flow<Any?>,
    e3_2, OnCompleteListener<Any?>,
    InsetsListener, UriLoader {

    /**
     * Kind 16 keeps Resources and a package name for getStringResourceByName, and any other kind
     * builds the app set id role that getAppSetIdInfo reads.
     */
    constructor(context: Context, i: Int) : this(i, null, null) {
        when (i) {
            16 -> {
                ContextChecks.check(context)
                val resources = context.getResources()
                this.primary = resources
                // The package name is taken from a fixed resource id, so name lookups resolve in
                // the package that owns that resource.
                this.secondary = resources.getResourcePackageName(2131951787)
            }
            else -> {
                val availability = com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance()
                this.primary = LocalAppSetIdClient(context, availability)
                // Locking the registry class means concurrent constructions create at most one
                // registry, and every instance of this role shares that one object in secondary.
                synchronized(AppSetIdRegistry::class.java) {
                    if (AppSetIdRegistry.instance == null) {
                        // The application context is stored rather than the given context, so the
                        // shared registry does not keep a caller's Activity alive.
                        AppSetIdRegistry.instance = AppSetIdRegistry(
                            context.applicationContext,
                            0
                        )
                    }
                    this.secondary = AppSetIdRegistry.instance
                }
            }
        }
    }

    /**
     * The argument order is swapped: the first argument becomes secondary and the second becomes
     * primary.
     */
    constructor(secondary: Any?, primary: Any?, flag: Boolean, i: Int) : this(i, primary, secondary)

    /**
     * This is the DAO role (kind 0), with the database in primary and an insert adapter in
     * secondary, which insertAdapter and TorriVanRepository read back.
     */
    constructor(torriVanHelper: TorriVanRMDatabase_Impl) : this(
        0,
        torriVanHelper,
        EntityInsertAdapter(1)
    )

    /**
     * There is one output slot per caption format, and every slot stays null until
     * configureCaptionTracks fills it, which onSeiData relies on.
     */
    constructor(list: List<HelperBinding>) : this(
        13,
        list,
        arrayOfNulls<TrackSink>(list.size)
    )

    constructor(dispatcher: Dispatcher, config: SourceConfig) : this(
        2,
        dispatcher,
        SourceConfigs.convert(config)
    )

    constructor(activity: Activity) : this(
        5,
        activity,
        null
    ) {
        // The overlay view is built lazily on first access through attachOverlay or
        // getOverlayView, not during construction.
        this.secondary = lazy(OverlayViewProvider(this, 0))
    }

    /**
     * In kind 6, collect runs the action first and then forwards collection to the flow.
     */
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, flow: Flow<Any?>) : this(
        6,
        action,
        flow
    )

    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(
        7,
        cryptoInfo,
        CryptoSupport.create()
    )

    /**
     * Kind 8 leaves primary null and keeps only the tracker.
     */
    constructor(tracker: SessionTracker) : this(
        8,
        null,
        tracker
    )

    /**
     * The stream is created here, so the DataOutputStream in secondary always wraps the same
     * buffer that primary holds, which serializeEventMessage relies on when it resets and reads
     * primary.
     */
    constructor() : this(ByteArrayOutputStream(512))

    private constructor(stream: ByteArrayOutputStream) : this(
        14,
        stream,
        DataOutputStream(stream)
    )

    fun attachOverlay() {
        // Goes from the content view up to the window root, and if the root is not a ViewGroup,
        // nothing is attached.
        val viewGroup =
            (primary as Activity).findViewById<ViewGroup>(android.R.id.content).rootView as? ViewGroup ?: return

        // Reading the lazy value creates the overlay on first attach. Attaching again without
        // removeOverlay in between makes addView throw, because the view already has a parent.
        viewGroup.addView((secondary as Lazy<*>).value as ViewGroup)
    }

    /**
     * Each binding's mime type must be CEA-608 or CEA-708; the result is passed to checkArgument
     * together with the message naming the bad type.
     */
    fun configureCaptionTracks(trackFactory: TrackFactory, trackIds: L2_2) {
        var i = 0
        while (true) {
            val outputs = secondary as Array<TrackSink?>
            if (i >= outputs.size) {
                return
            }
            // A fresh id is generated before trackId and formatId are read, so each caption slot
            // gets its own track.
            trackIds.generateNewId()
            val track = trackFactory.track(trackIds.trackId, 3)
            val binding = (
                    primary as List<*>
                    )[i] as HelperBinding
            val mimeType = binding.sampleMimeType
            val supported = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            val mimeTypeText = mimeType.toString()
            val stringBuilder = StringBuilder()
            stringBuilder.append("Invalid closed caption mime type provided: ")
            stringBuilder.append(mimeTypeText)
            Assertions.checkArgument(supported, stringBuilder.toString())
            // The new format keeps only the generated id and the binding's mime type, selection
            // flags, language, accessibility channel and initialization data, and every other
            // field takes the Builder default.
            val builder = HelperBinding.Builder()
            builder.setId(trackIds.formatId)
            builder.setSampleMimeType(mimeType)
            builder.setSelectionFlags(binding.selectionFlags)
            builder.setLanguage(binding.language)
            builder.setAccessibilityChannel(binding.accessibilityChannel)
            builder.setInitializationData(binding.initializationData)
            track.format(builder.build())
            // Once stored, this track receives the caption bytes that onSeiData passes on.
            outputs[i] = track
            i++
        }
    }

    fun getOverlayView(): ViewGroup {
        return (secondary as Lazy<*>).value as ViewGroup
    }

    /**
     * The returned task completes only after the ChainedTaskStep continuation has run on the local
     * client's result.
     */
    override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
        return (primary as LocalAppSetIdClient).getAppSetIdInfo().continueWithTask(
            ChainedTaskStep(
                this,
                11
            )
        )
    }

    fun getStringResourceByName(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        // getIdentifier returns 0 for a name with no string in that package, so an unknown name
        // gives null instead of letting getString throw.
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    fun removeOverlay() {
        // If this is called before attachOverlay, it creates the lazy view, finds no parent and
        // removes nothing.
        val parent = getOverlayView().parent as? ViewGroup
        parent?.removeView(getOverlayView())
    }

    /**
     * Logs the URL held in primary together with the error, then completes the pending result in
     * secondary with null.
     */
    override fun p(adError: zzaps) {
        val errorMessage = adError.toString()
        val sb = StringBuilder()
        sb.append("Failed to load URL: ")
        sb.append(this.primary as String?)
        sb.append("\n")
        sb.append(errorMessage)
        AdLogger.log(sb.toString())
        val pendingResult = this.secondary as PendingResult
        pendingResult.resolve(null)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            6 -> {
                // The action emits into a wrapper built from the collector and the current
                // coroutine context, not into the collector itself. The wrapper is released in
                // finally even if the action throws, and only after the action returns does the
                // secondary flow emit directly to the collector.
                val safeCollector = Sa.p_2(collector, coroutineContext)
                try {
                    (this.primary as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (this.secondary as Flow<Any?>).collect(collector)
            }
            else -> {
                // For the other kinds, the SourceFlow in primary collects into a wrapper that
                // combines the collector with the FlowOperation from secondary, which the kind 2
                // constructor made with SourceConfigs.convert.
                val wrapped = Ra.w_2(
                    collector,
                    this.secondary as FlowOperation,
                    4
                )
                (this.primary as SourceFlow).collect(wrapped)
            }
        }
    }

    /**
     * Recomputes the view's padding from its initial padding plus the current insets, and sets
     * margins equal to the insets. Flags on the bottom-sheet behavior decide which sides change,
     * and a side that is not enabled keeps its current padding.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val initialPadding: InitialPadding = this.secondary as InitialPadding
        val start = initialPadding.start
        val adSlot: AdSlot = this.primary as AdSlot
        val systemInsets: EdgeInsets = insets.getInsets(7)
        val gestureInsets: EdgeInsets = insets.getInsets(32)

        val top: Int = systemInsets.top
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            adSlot.behavior as BottomSheetBehavior<*>
        bottomSheetBehavior.w = top
        val isRtl: Boolean = ViewUtils.isLayoutRtl(view)
        var paddingBottom: Int = view.paddingBottom
        var paddingLeft: Int = view.paddingLeft
        var paddingRight: Int = view.paddingRight
        val adjustBottom: Boolean = bottomSheetBehavior.o
        if (adjustBottom) {
            // Example: with a bottom inset of 48 and an initial bottom padding of 16, the bottom
            // padding becomes 64.
            bottomSheetBehavior.v = insets.systemWindowInsetBottom
            paddingBottom = bottomSheetBehavior.v + initialPadding.bottom
        }
        val end: Int = initialPadding.end
        val left: Int = systemInsets.left
        if (bottomSheetBehavior.p) {
            // Left-to-right layouts add the initial start padding and right-to-left layouts add
            // the initial end. For example, start 8 with a left inset of 24 gives a left padding
            // of 32.
            paddingLeft = (if (isRtl) end else start) + left
        }
        val right: Int = systemInsets.right
        if (bottomSheetBehavior.q) {
            paddingRight = (if (isRtl) start else end) + right
        }
        val layoutParams: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        var changed: Boolean = false
        // Each margin is written only when it differs from the inset, and changed makes
        // layoutParams get reassigned, and layout requested, only when something actually changed.
        if (bottomSheetBehavior.s) {
            if (layoutParams.leftMargin != left) {
                layoutParams.leftMargin = left
                changed = true
            }
        }
        if (bottomSheetBehavior.t) {
            if (layoutParams.rightMargin != right) {
                layoutParams.rightMargin = right
                changed = true
            }
        }
        if (bottomSheetBehavior.u) {
            if (layoutParams.topMargin != top) {
                layoutParams.topMargin = top
                changed = true
            }
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        // Top padding is left as it was, because the top inset is applied only through the top
        // margin.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val applyGestureInsets: Boolean = adSlot.applyGestureInsets
        if (applyGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom
        }
        // P() runs only when one of the two bottom-related values has just been written.
        if (adjustBottom || applyGestureInsets) {
            bottomSheetBehavior.P()
        }
        // The same insets are returned, so they are not consumed and child views still receive
        // them.
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        // onComplete runs on every completion, success or failure, and removes the
        // TaskCompletionSource held in primary from the manager's pending map.
        val mediaCacheManager = this.secondary as MediaCacheManager
        (mediaCacheManager.pendingTasks as MutableMap<Any?, Any?>).remove(this.primary as TaskCompletionSource<*>?)
    }

    @Throws(IOException::class)
    override fun loadUri(uri: Uri, stream: LoadStream): Any? {
        // Delegates to the loader in primary. A null or empty list in secondary returns the result
        // unchanged, and otherwise a copy of the result is made with that list.
        val loader: UriLoader = this.primary as UriLoader
        val result: CopyableResult? = loader.loadUri(uri, stream) as CopyableResult?
        return (secondary as List<*>?).let {
            if (it == null || it.isEmpty()) {
                return result
            }
            result!!.copy(it) as CopyableResult
        }
    }

    companion object {

        @JvmStatic
        fun create(impressionKind: ImpressionKind, owner: OwnerKind): TorriVanHelper {
            // DEFINED_BY_JAVASCRIPT is rejected here unless the owner is JavaScript.
            if (impressionKind == ImpressionKind.DEFINED_BY_JAVASCRIPT && owner != OwnerKind.JAVASCRIPT) {
                throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
            }

            // Through the swapped constructor, owner becomes primary and impressionKind becomes
            // secondary, with kind 4.
            return TorriVanHelper(impressionKind, owner, false, 4)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            targetWidth: Int,
            targetHeight: Int,
            listener: Options
        ): AnimatedImageHolder {
            // The target size and options go to the header-decoded listener, which ImageDecoder
            // calls before it decodes pixels.
            val drawable = ImageDecoder.decodeDrawable(source, Callback2(targetWidth, targetHeight, listener))
            // Any drawable that is not animated is turned into an IOException instead of being
            // returned.
            return if (drawable is AnimatedImageDrawable) {
                AnimatedImageHolder(drawable, 2)
            } else {
                val format = "Received unexpected drawable type for animated image, failing: $drawable"
                throw IOException(format)
            }
        }

    }

    fun onSeiData(timestamp: Long, reader: BitReader) {
        // The check needs 9 bytes, two 4-byte ints and one type byte, and shorter payloads are
        // ignored without reading anything.
        if (reader.bytesLeft() < 9) {
            return
        }

        val firstWord: Int = reader.readInt()
        val secondWord: Int = reader.readInt()
        val typeByte: Int = reader.readUnsignedByte()
        // Caption data is consumed only when both words and the type byte match these fixed
        // values, using the tracks from configureCaptionTracks. Otherwise the nine bytes are read
        // and nothing is output.
        if (firstWord == 434 && secondWord == 1195456820 && typeByte == 3) {
            CeaUtil.consumeCcData(timestamp, reader, secondary as Array<TrackSink>)
        }
    }

    /**
     * The layout is the scheme, a 0 byte, the value (empty if null), a 0 byte, an 8-byte duration,
     * an 8-byte id and then the data. For example, scheme "a", a null value and 3 data bytes give
     * 22 bytes, and writeBytes keeps only the low eight bits of each char.
     */
    fun serializeEventMessage(message: EventMessage): ByteArray {
        val byteStream = primary as ByteArrayOutputStream
        // Resetting makes each call return only this message. Calls on one instance must not
        // overlap, because they all share this one buffer.
        byteStream.reset()
        val dataOutputStream = secondary as DataOutputStream

        try {
            dataOutputStream.writeBytes(message.schemeIdUri)
            dataOutputStream.writeByte(0)
            dataOutputStream.writeBytes(message.value ?: "")
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(message.durationMs)
            dataOutputStream.writeLong(message.id)
            dataOutputStream.write(message.messageData)
            // Flushing pushes any buffered bytes into the stream before the buffer is copied out.
            dataOutputStream.flush()
            return byteStream.toByteArray()
        } catch (e: IOException) {

            // The wrapped IOException is rethrown unchecked, so callers do not declare it.
            throw RuntimeException(e)
        }
    }

    /** The DAO role's insert adapter, which the DAO constructor puts in secondary. */
    val insertAdapter: Any?
        get() = secondary
}
