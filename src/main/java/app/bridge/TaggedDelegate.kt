/*
 * Wraps one object of varying type behind many platform and library callback interfaces, with an
 * integer kind fixed at construction. Each constructor sets kind and fills delegate from its
 * argument, from a helper, or from a table keyed by kind. Every later method casts delegate to the
 * type it needs, so calling a method that does not match how the instance was built fails with a
 * cast exception. Among the methods, only getResult, collect and toString branch on kind; the rest
 * rely on the delegate's type alone.
 */
package app.bridge

import app.ads.InterstitialAdWrapper
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import app.clocks.TickSource
import app.clocks.TimeSource
import collage.Cell as CollageCell
import collage.CollageMargin as CollageSpacing
import collage.CollageLayout as CollageTemplate
import app.collage.log.LogMessage as SizeMessage
import app.content.ContentInfoSource
import app.device.DeviceServices
import logging.LoggerRegistry
import app.dispatch.TaskDispatcher
import app.enums.EnumIndex
import app.events.EventCounter
import app.feedback.FeedbackUiTask
import app.fonts.ProviderQuery
import androidx.core.os.HandlerCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.inject.InstanceHolder
import app.inject.ValueProvider
import app.measurement.MeasurementEventListener
import app.relay.DisplayBinder
import app.relay.UpstreamHolder
import app.store.MeasurementStore
import app.store.SharedStores
import app.store.StoreFactory
import app.streams.ForwardingCollector
import app.streams.MutableValueStream
import app.streams.AbortFlowException
import app.streams.Stream
import app.streams.StreamCollector
import app.streams.ValueState
import app.tabs.ConsentState
import app.home3.HomeTabs
import app.tabs.HomeTabsResult
import app.tabs.ResultProvider
import app.tabs.ResultSource
import app.transport.ContextFactory
import app.viewability.OutputState
import app.viewability.OutputStateMapping
import app.viewability.ViewGeometryJson
import app.webview.ProviderFactory
import androidx.work.impl.model.Preference

import android.app.UiModeManager
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import androidx.work.impl.WorkDatabase

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.n0_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.brisafen.common.feedback.FeedbackActivity
import com.callevex.collage.layout.CollageViewGroup

import java.lang.reflect.InvocationTargetException
import java.util.HashMap


import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Adapter whose behaviour is chosen by [kind]; [delegate] holds the wrapped object. */
@Suppress("DEPRECATION")
class TaggedDelegate : PAGInterstitialAdInteractionListener,
    Callback<Any?>,
    ValueProvider,
    ResultSource,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ResultProvider,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ContentInfoSource,
    DisplayBinder,
    Stream,
    ValueState,
    ProviderQuery,
    ProviderFactory {
    /**
     * Never changes after construction; constructor(kind) also uses it to pick the delegate.
     */
    val kind: Int
    /**
     * Public and mutable. It can be null after kind 9 or a failed provider lookup; close, query
     * and the non-12 getResult path check for null, and the other casts throw on it.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets only kind and leaves delegate null until a caller assigns the public field.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 10 is what layoutChildren expects, since it casts delegate back to CollageViewGroup.
     */
    constructor(collageViewGroup: CollageViewGroup) {
        kind = 10
        delegate = collageViewGroup
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) as RequestOptions
    }

    /**
     * The delegate is whatever StoreFactory.create returns for the store, not the store itself.
     */
    constructor(store: MeasurementStore) {
        kind = 4
        delegate = StoreFactory.create(store)
    }

    /**
     * Kinds not listed, such as 10, 12 or 21 passed here, get an empty HashMap, which no method in
     * this class casts to.
     */
    constructor(kind: Int) {
        this.kind = kind
        // The kind decides which object gets wrapped.
        delegate = when (kind) {
            7 -> SharedStores.instance()
            9 -> null
            // Starts a fresh counter at 0; notifyEvent needs a delegate built this way.
            18 -> EventCounter(0)
            26 -> createMainHandler()
            else -> HashMap<Any, Any>()
        }
    }

    /**
     * Kind 16. The unstable client is null when no provider matches the Uri; query then returns
     * null and close does nothing. Otherwise close must be called to release the client.
     */
    constructor(context: Context, uri: Uri) {
        kind = 16
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        kind = 23
        delegate = info
    }

    /**
     * Builds an asynchronous Handler on the main looper for kind 26. From API 28 the public
     * HandlerCompat factory is used.
     */
    private fun createMainHandler(): Handler {
        val mainLooper = Looper.getMainLooper()
        return if (Build.VERSION.SDK_INT >= 28) {
            HandlerCompat.createAsync(mainLooper)
        } else {
            try {
                // Below API 28 the Handler(Looper, Callback, boolean) constructor is reached by
                // reflection, with a null callback and true as the flag.
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(mainLooper, null, true)
            } catch (e: IllegalAccessException) {
                // If reflection cannot reach that constructor, this falls back to an ordinary
                // Handler on the main looper. The failure is logged under the HandlerCompat tag.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
            } catch (e: InvocationTargetException) {
                // If the constructor itself threw, its cause is rethrown unwrapped. A checked
                // cause is wrapped in a RuntimeException.
                when (val cause = e.cause) {
                    is RuntimeException -> throw cause
                    is Error -> throw cause
                    else -> throw RuntimeException(cause)
                }
            }
        }
    }

    /**
     * Counts the event type only when enter is true; a call with false changes nothing.
     */
    fun notifyEvent(type: Int, enter: Boolean) {
        val counter = delegate as EventCounter
        if (enter) {
            counter.record(type)
        }
    }

    fun onStart() {}

    /**
     * Registers a listener at most once. Duplicates are found by comparing against the first
     * element of each Pair stored in sdk.e, and a duplicate returns after a warning.
     */
    fun addEventListener(listener: MeasurementEventListener) {
        val sdk = delegate as f0_2
        // The check and the add happen under one lock on the list. Two concurrent calls with the
        // same listener therefore cannot both pass the check.
        val entry = synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            // The wrapper is created and stored together with the listener, so the later duplicate
            // check can match on the listener.
            val created = d0_2(listener)
            sdk.e.add(Pair(listener, created))
            created
        }
        // Direct registration is tried only when sdk.i is set; a success returns at once.
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(entry)
                return
            } catch (e: Exception) {
                // Only the listed exception types fall through to the path below. Any other
                // exception propagates to the caller after the pair has already been stored.
                when (e) {
                    is RemoteException,
                    is BadParcelableException,
                    is IllegalArgumentException,
                    is IllegalStateException,
                    is NetworkOnMainThreadException,
                    is NullPointerException,
                    is SecurityException,
                    is UnsupportedOperationException ->
                        Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw e
                }
            }
        }
        // Reached when sdk.i is null or direct registration failed with one of the listed
        // exceptions.
        sdk.g(n0_2(sdk, entry))
    }

    /**
     * Requires a MutableValueStream delegate; the same cast backs collect for kinds other than 21.
     */
    override val value: Any? get() = (delegate as MutableValueStream).value

    /**
     * Each provider-factory method forwards to the wrapped boundary factory. Its result is
     * converted through castToSuppLibClass into the requested boundary interface.
     */
    override fun createWebView(p0: WebView): WebViewProviderBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(p0)
        ) as WebViewProviderBoundaryInterface
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    /**
     * Feature names are passed through unchanged, with no conversion.
     */
    override fun getSupportedFeatures2(): Array<String> =
        (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    override fun getStatics(): StaticsBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    override fun getContentInfo(): ContentInfo = delegate as ContentInfo
    override fun get(): Any {
        // The ContextFactory is created anew on each call, with new clocks.
        val context = (delegate as InstanceHolder).instance as Context
        return ContextFactory(context, TimeSource(), TickSource())
    }
    override fun getResult(): Any? {
        return when (kind) {
            // Kind 12 builds the result from the host of the wrapped HomeTabs, cast again to
            // HomeTabs.
            12 -> HomeTabsResult((delegate as HomeTabs).host as HomeTabs)
            else -> {
                // Every other kind forwards to a ResultSource delegate; a null delegate throws
                // IllegalStateException instead of returning null.
                val holder = delegate as ResultSource? ?: throw IllegalStateException()
                holder.getResult()
            }
        }
    }
    /**
     * Only meaningful for kind 16, whose delegate is a ContentProviderClient.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }
    /**
     * Builds a geometry JSON with all four values 0 and adds one boolean, noOutputDevice.
     */
    fun getDeviceInfo(view: View): JSONObject {
        var noOutputDevice = false
        val jSon = ViewGeometryJson.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = DeviceServices.uiModeManager
        val currentModeType = uiModeManager?.currentModeType
        // Mode type 4 is a television.
        val output = if (currentModeType != null && currentModeType != 1 && currentModeType == 4) {
            OutputState.NONE
        } else {
            2
        }
        // noOutputDevice becomes true only when the mapping table yields 1 for the chosen output
        // state's ordinal; every other value leaves it false.
        when (OutputStateMapping.ordinals[EnumIndex.ordinalOf(output)]) {
            1 -> noOutputDevice = true
        }
        try {
            jSon.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            // A failed put is logged and the object is still returned, without the key.
            com.android.billingclient.api.k_2.a("Error with setting output device status", e)
        }
        return jSon
    }
    /**
     * Hands out job scheduler ids from a counter stored in the WorkDatabase preferences. It
     * returns the stored value and saves the next one.
     */
    fun nextJobSchedulerId(maxId: Int): Int {
        var result: Int
        // The lock is on the class, so calls from all instances are serialized, not only calls on
        // this object.
        synchronized(TaggedDelegate::class.java) {
            val db = delegate as WorkDatabase
            db.beginTransaction()
            var currentId = 0
            try {
                // A missing preference counts as 0. For example, a first call stores 1 and returns
                // 0.
                val setting = db.preferenceDao().getLongValue("next_job_scheduler_id")
                result = 0
                if (setting != null) {
                    currentId = setting.toInt()
                }
                // Wraps to 0 once the counter reaches Int.MAX_VALUE.
                val nextValue = if (currentId == Int.MAX_VALUE) 0 else currentId + 1
                // The incremented value is written and committed inside the transaction before the
                // range check.
                db.preferenceDao().insertPreference(Preference("next_job_scheduler_id", nextValue.toLong()))
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // Example with stored 5 and maxId 10: 6 is saved and 5 is returned. With stored 11 and
            // maxId 10: 12 is saved, then this branch overwrites it with 1 outside the
            // transaction, and 0 is returned.
            if (currentId >= 0 && currentId <= maxId) {
                result = currentId
            } else {
                // Out-of-range ids restart the counter.
                (delegate as WorkDatabase).preferenceDao()
                    .insertPreference(Preference("next_job_scheduler_id", 1L))
            }
        }
        return result
    }
    override val source2: Int get() = (delegate as ContentInfo).source
    override val flags2: Int get() = (delegate as ContentInfo).flags
    override val clip2: ClipData get() = (delegate as ContentInfo).clip
    /**
     * Passes the window manager's default display to the dispatcher's refresh-rate update.
     */
    override fun bindDisplay(b: TaskDispatcher) {
        b.updateRefreshRate((delegate as WindowManager).defaultDisplay)
    }
    /**
     * With a null client the query returns null without touching the provider.
     */
    override fun query(m7: Uri, m8: Array<String>?, m9: Array<String>?): Cursor? {
        val client = delegate as ContentProviderClient? ?: return null
        return try {
            // The selection is the fixed string "query = ?", with m9 supplying its argument.
            // Projection is m8, and there is no sort order or cancellation signal.
            client.query(m7, m8, "query = ?", m9, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }
    /**
     * Measures each child of the wrapped collage group to the bounds of the template cell at the
     * same index.
     */
    fun layoutChildren(width: Int, height: Int, spacing: CollageSpacing?, template: CollageTemplate?) {
        // A zero width or height skips all measuring and only logs the size.
        if (width != 0 && height != 0) {
            // A null spacing or template returns quietly, with nothing logged.
            if (spacing != null && template != null) {
                val group: ViewGroup = delegate as CollageViewGroup
                val childCount = group.childCount
                for (index in 0 until childCount) {
                    val cells = template.cellList
                    // Children beyond the template's cell count end the loop. For example, with 3
                    // children and 2 cells, the third child is never measured.
                    if (index >= cells.size) {
                        return
                    }
                    val cell = cells[index] as CollageCell
                    val child = group.getChildAt(index)
                    val ignoreSpacing = template.isPath
                    var top = 0.0F
                    // Path templates get no spacing and no corner radius.
                    val left = if (!ignoreSpacing) spacing.spacing else 0.0F
                    if (!ignoreSpacing) {
                        top = spacing.cornerRadius
                    }
                    // The cell recomputes its bounds from the offsets and the group size before
                    // they are read.
                    cell.refreshSize(left, width, top, height)
                    val bounds = cell.bounds
                    // A cell without bounds leaves its child unmeasured, and the loop continues.
                    if (bounds != null) {
                        child.measure(
                            View.MeasureSpec.makeMeasureSpec(bounds.width().toInt(), 1073741824),
                            View.MeasureSpec.makeMeasureSpec(bounds.height().toInt(), 1073741824)
                        )
                    }
                }
            }
            return
        }
        val log = LoggerRegistry.logger
        log.debug(SizeMessage(width, height, 0))
    }
    /**
     * Kind 21 collects from the holder's upstream through a ForwardingCollector that shares an
     * IntRef counter. Every other kind collects straight from a MutableValueStream delegate.
     */
    override suspend fun collect(collector: StreamCollector) {
        when (kind) {
            21 -> {
                val ref = kotlin.jvm.internal.Ref.IntRef()
                try {
                    ((delegate as UpstreamHolder).upstream as Stream)
                        .collect(ForwardingCollector(ref, collector))
                } catch (e: AbortFlowException) {
                    // Only the abort raised for this collector is swallowed.
                    if (e.owner !== collector) {
                        // An abort owned by another collector propagates, so outer flows still see
                        // their own aborts.
                        throw e
                    }
                }
            }
            else -> (delegate as MutableValueStream).collect(collector)
        }
    }
    /**
     * A form load failure is reported to the wrapped listener as a dismissal carrying the same
     * error.
     */
    override fun onConsentFormLoadFailure(p0: FormError) {
        (delegate as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(p0)
    }
    /**
     * Each ad event forwards to the wrapper's current callback and is dropped when the callback is
     * null.
     */
    override fun onAdClicked() {
        (delegate as InterstitialAdWrapper).callback?.reportClick()
    }
    /**
     * Opened is reported before the impression, and both are reported on the same callback.
     */
    override fun onAdShowed() {
        val ad = delegate as InterstitialAdWrapper
        val callback = ad.callback
        if (callback != null) {
            callback.onAdOpened()
            callback.reportImpression()
        }
    }
    override fun onAdDismissed() {
        (delegate as InterstitialAdWrapper).callback?.onAdClosed()
    }
    /**
     * Only clears the pending flag, under the state's own lock; the error itself is not passed on.
     */
    override fun onConsentInfoUpdateFailure(p0: FormError) {
        val state = delegate as ConsentState
        synchronized(state.lock) {
            state.requestPending = false
        }
    }
    /**
     * Failure posts a FeedbackUiTask with 0 to the activity's UI thread; onResponse posts it with
     * 1.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        t.toString()
        val activity = delegate as FeedbackActivity
        activity.runOnUiThread(FeedbackUiTask(activity, 0))
    }
    /**
     * Retrofit calls this for any HTTP response, including error status codes, so those also post
     * the task with 1.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val activity = delegate as FeedbackActivity
        activity.runOnUiThread(FeedbackUiTask(activity, 1))
    }
    override fun toString(): String {
        return when (kind) {
            // Only kind 23 prints the wrapped ContentInfo; the other kinds use the default Object
            // string.
            23 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> super.toString()
        }
    }
}
