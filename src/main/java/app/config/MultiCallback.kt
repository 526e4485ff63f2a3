/*
 * Implements many unrelated listener, callback and provider interfaces in one class holding an
 * integer type and an untyped target, both set through its constructors. Most callbacks cast
 * target to the single type they need and forward to it, such as an ad cache, a billing proxy
 * activity, a lock view, an image layout, a sheet dialog, a swipe behavior or a request tracker,
 * so an instance only serves the callbacks that match the target it was built with. Only
 * onAdLoaded and toString read type. Several error and status handlers share one logging pattern:
 * when logging is enabled, the message is built once and sent to every registered logger.
 */
package app.config

import android.app.Service
import android.app.UiModeManager
import android.graphics.Typeface
import android.os.ResultReceiver
import android.view.View
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.a_2
import androidx.appcompat.widget.Z_2
import androidx.appcompat.widget.i0_2
import androidx.datastore.core.CorruptionException

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.QueryProductDetailsParams.Product as j_2
import com.bumptech.glide.manager.RequestManagerFragment as k_2
import com.bumptech.glide.manager.n_2
import com.google.android.gms.internal.ads.C9_2
import com.google.android.gms.internal.ads.Oc
import com.google.android.gms.internal.ads.Qr
import com.google.android.gms.internal.ads.Th
import com.google.android.gms.internal.ads.VA
import com.google.android.gms.internal.ads.av
import com.google.android.gms.internal.ads.e3_2
import com.google.android.gms.internal.ads.zv
import com.google.android.gms.internal.ads.zzaps
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.CollapsingTextHelper as b_2
import com.google.android.material.behavior.d
import com.google.android.material.behavior.w
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.common.scaleview.ScaleCropRelativeLayout
import com.brisafen.lock.gesture_lock.gesture.GestureView

import accessibility.ViewCommand
import adcache.AdCache
import adcore.AdRequestTracker
import adload.AdLoadListener
import adload.AdPlacement
import adrequest.AdRequestListener
import analytics.AnalyticsHolder
import app.function.OneArgFunction
import builder.BuilderConfig
import builder.ResultBuilder
import cached.CachedAd
import category.DeviceCategory
import device.DeviceInfo
import device.ErrorReporter
import enums.EnumOrdinals
import gesture.DelayedGestureAction
import gesture.GestureInputListener
import holder.ValueTriple
import imageload.ImageLoadListener
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsData
import lock.ui.LockView
import logging.LogTree as Logger
import logging.LoggerRegistry
import paging.PositionListener
import provider.InstanceProvider
import response.AdResponse
import rewarded.RewardedAdCallback
import rewarded.RewardedAdEntry
import sheet.InsetsCallback
import sheet.SheetDialog
import sheet.W
import storage.CorruptionCallback
import textedit.EditTextHelper
import events.EventLogger as EventTracker
import viewstate.DeviceTypeMap
import viewstate.ViewStateJson

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

class MultiCallback : NetworkResponseListener, AdLoadListener, ImageLoadListener, Qr, GestureInputListener, i0_2,
    Z_2, CorruptionCallback, e3_2, PositionListener, a_2, n_2, AdRequestListener, InstanceProvider, ViewCommand,
    InsetsListener, av {
    /**
     * type is read only by onAdLoaded, which tells 2 apart from any other value, and by toString,
     * which checks for 18; every other method ignores it.
     */
    @JvmField
    val type: Int

    /**
     * Each callback casts target to the one type it needs, so a callback called on an instance
     * holding a different target throws ClassCastException; setProductList replaces target.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes type at 1 and keeps task as the target that onResponse forwards to; name is not
     * stored.
     */
    constructor(task: NetworkTask, name: String?) {
        this.type = 1
        this.target = task
    }

    /**
     * Type 12 keeps the function as target, which onCorruption hands each exception to.
     */
    constructor(function: OneArgFunction) {
        this.type = 12
        this.target = function
    }

    /**
     * Type 27 wraps the edit text in an EditTextHelper, which becomes the target.
     */
    constructor(text: EditText) {
        this.type = 27
        this.target = EditTextHelper(text)
    }

    /**
     * target must be a ValueTriple whose first is the ad, second the placement and third the
     * cache; type 2 stores the first as a CachedAd and any other type as a RewardedAdEntry. put
     * keys by placement id and replaces any earlier entry with the same id, and ConcurrentHashMap
     * rejects a null id or ad with NullPointerException.
     */
    override fun onAdLoaded() {
        when (type) {
            2 -> {
                val holder: ValueTriple = target as ValueTriple
                ((holder.third as AdCache).ads as ConcurrentHashMap<Any, Any>)
                    .put((holder.second as AdPlacement).id, holder.first as CachedAd)
            }
            else -> {
                val holder: ValueTriple = target as ValueTriple
                ((holder.third as AdCache).ads as ConcurrentHashMap<Any, Any>)
                    .put((holder.second as AdPlacement).id, holder.first as RewardedAdEntry)
            }
        }
    }

    /**
     * Updates the activity's selection first, then records album_click_item through the event
     * tracker and, only when a FirebaseAnalytics instance is held, through it as well.
     */
    fun onAlbumItemClick(itemList: List<*>, inAlbum: Boolean) {
        val activity: AlbumRepeatActivity = target as AlbumRepeatActivity
        activity.updateSelection(inAlbum)
        EventTracker.track("album_click_item", null, LoggerRegistry.shared)
        val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
        if (analytics != null) {
            analytics.a.f(null, null, "album_click_item", false)
        }
    }

    /**
     * Returns a new ResultBuilder on every call; the cast of the holder's value to BuilderConfig
     * throws if that value is another type.
     */
    override fun get(): Any {
        val config: BuilderConfig = (target as ValueHolder).value as BuilderConfig
        val result = ResultBuilder()
        HashMap<Any?, Any?>()
        return result
    }

    /**
     * Rejects an empty list, then collects b from each product whose b is not play_pass_subs; more
     * than one distinct value throws IllegalArgumentException. E.g. b values A, A, play_pass_subs
     * pass with one distinct value, while A, B fail. Every element must be a Product, or the
     * loop's cast throws. On success target becomes an immutable copy, so later edits to
     * productList do not reach it.
     */
    fun setProductList(productList: ArrayList<*>) {
        require(productList.isNotEmpty()) { "Product list cannot be empty." }

        val uniqueProductTypes: MutableSet<Any?> = HashSet()
        for (product: j_2 in productList as ArrayList<j_2>) {
            if ("play_pass_subs" != product.b) {
                uniqueProductTypes.add(product.b)
            }
        }
        require(uniqueProductTypes.size <= 1) { "All products should be of the same product type." }

        target = com.google.common.collect.ImmutableList.copyOf(productList)
    }

    /**
     * The log comes from the runtime of the target service and goes through ensureReady before
     * being returned.
     */
    fun getServiceLog(): ServiceLog {
        val log: ServiceLog = ServiceRuntime.get(target as Service, null, null).log
        ServiceRuntime.ensureReady(log)
        return log
    }

    // Reports whether the device has no output device (television mode maps to a device category).
    fun buildOutputDeviceState(view: View?): JSONObject {
        // The category is DeviceCategory.current only when a UiModeManager exists and its mode
        // type is 4; in every other case, including no manager, 2 is used. That category's ordinal
        // is mapped through DeviceTypeMap, and only a mapped value of 1 sets noOutputDevice. A
        // JSONException from put is reported and the object is still returned without the key.
        var noOutputDevice = false
        val state: JSONObject = ViewStateJson.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = DeviceInfo.uiModeManager
        val currentModeType = uiModeManager?.currentModeType
        val category: Int = if (uiModeManager != null && currentModeType != 1 && currentModeType == 4) {
            DeviceCategory.current
        } else {
            2
        }
        when (DeviceTypeMap.ordinals[EnumOrdinals.ordinal(category)]) {
            1 -> noOutputDevice = true
            else -> {}
        }
        try {
            state.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            ErrorReporter.report("Error with setting output device status", e)
        }
        return state
    }

    /**
     * Reads the billing response code from the result data and sends it, with the data's extras or
     * null when there is no data, to the activity's receiver if one is set. It logs when the
     * result code is not -1 or the response code is not 0, and finishes the activity in every
     * case, after the receiver has been notified.
     */
    override fun b(o: Any?) {
        val result = o as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = com.google.android.gms.internal.play_billing.o_2.b(data, "ProxyBillingActivityV2").b
        val receiver: ResultReceiver? = activity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = result.resultCode
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.o_2.e(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    override fun c(o: Any?) {
        (target as Th).T0(o as AdResponse)
    }

    /**
     * Returns whatever the OneArgFunction target returns for the exception.
     */
    override fun onCorruption(exception: CorruptionException): Any? {
        return (target as OneArgFunction).invoke(exception)
    }

    /**
     * An empty result returns before logging or touching the view. Otherwise the input-complete
     * listener decides: a true answer posts a DelayedGestureAction to the gesture view after 100
     * ms, while a false answer or no listener calls onTimeout at once. The listener's answer must
     * be a Boolean, as the cast throws otherwise.
     */
    override fun onComplete(result: String) {
        if (result.length == 0) {
            return
        }
        if (Logger.isLoggingEnabled()) {
            val loggers = LoggerRegistry.loggers
            var message: String? = null
            for (logger in loggers) {
                if (message == null) {
                    if (Logger.isLoggingEnabled()) {
                        message = "onComplete: result: $result"
                    }
                }
                logger.log(3, message, null)
            }
        }
        val lockView: LockView = target as LockView
        val inputCompleteListener: OneArgFunction? = lockView.inputCompleteListener
        if (inputCompleteListener != null && inputCompleteListener.invoke(result) as Boolean) {
            val gestureView: GestureView = lockView.binding.gestureLockView
            gestureView.postDelayed(DelayedGestureAction(gestureView, 1), 100L)
        } else {
            lockView.binding.gestureLockView.onTimeout()
        }
    }

    /**
     * Scroll, selection, state and progress notifications are accepted and ignored.
     */
    override fun onPositionScrolled(position: Int, offset: Float) {
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onProgress(progress: String) {
    }

    override fun k(typeface: Typeface?) {
        val helper = target as b_2
        // Recalculates only when the collapsed typeface changed.
        helper.setCollapsedTypeface(typeface)
    }

    /**
     * Logs when logging is enabled, then always tells the layout its load failed; the preview and
     * image error handlers below do the same with their own messages.
     */
    override fun onTileLoadError(exception: Exception?) {
        if (Logger.isLoggingEnabled()) {
            val loggers = LoggerRegistry.loggers
            var message: String? = null
            for (logger in loggers) {
                if (message == null) {
                    if (Logger.isLoggingEnabled()) {
                        message = "onTileLoadError: $exception"
                    }
                }
                logger.log(3, message, null)
            }
        }
        (target as ScaleCropRelativeLayout).onLoadFailed()
    }

    override fun onPreviewLoadError(exception: Exception?) {
        if (Logger.isLoggingEnabled()) {
            val loggers = LoggerRegistry.loggers
            var message: String? = null
            for (logger in loggers) {
                if (message == null) {
                    if (Logger.isLoggingEnabled()) {
                        message = "onPreviewLoadError: e: $exception"
                    }
                }
                logger.log(3, message, null)
            }
        }
        (target as ScaleCropRelativeLayout).onLoadFailed()
    }

    override fun onImageLoadError(exception: Exception?) {
        if (Logger.isLoggingEnabled()) {
            val loggers = LoggerRegistry.loggers
            var message: String? = null
            for (logger in loggers) {
                if (message == null) {
                    if (Logger.isLoggingEnabled()) {
                        message = "onImageLoadError: $exception"
                    }
                }
                logger.log(3, message, null)
            }
        }
        (target as ScaleCropRelativeLayout).onLoadFailed()
    }

    /**
     * Only statusCode, error and response are forwarded, with true as the first argument for every
     * response; url and headers are dropped.
     */
    override fun onResponse(
        url: String?,
        statusCode: Int,
        error: IOException?,
        response: ByteArray?,
        headers: Map<*, *>?
    ) {
        (target as NetworkTask).handleResponse(true, statusCode, error, response)
    }

    /**
     * Replaces the sheet's insets callback on each insets pass. The old callback is removed from
     * the behavior's W collection so it stops receiving events, and a new one is built from the
     * sheet and these insets and applied to the window. The new one is then added unless already
     * present, and the insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val dialog = target as SheetDialog
        val current: InsetsCallback? = dialog.insetsCallback
        if (current != null) {
            dialog.behavior.W.remove(current)
        }
        val callback = InsetsCallback(dialog.sheet, insets)
        dialog.insetsCallback = callback
        callback.applyToWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val newCallback = dialog.insetsCallback
        val callbacks = behavior.W
        if (!callbacks.contains(newCallback)) {
            callbacks.add(newCallback)
        }
        return insets
    }

    /**
     * Elapsed time is the current wall clock minus startTime in milliseconds, so startTime must
     * come from System.currentTimeMillis; e.g. a start of 1000 reported at 1250 gives 250.
     */
    override fun onRequestFailed(code: Int, startTime: Long, message: String?) {
        (target as AdRequestTracker).reporter.reportFailure(code, System.currentTimeMillis() - startTime, null, null, message)
    }

    override fun onRequestSucceeded(code: Int, startTime: Long) {
        (target as AdRequestTracker).reporter.reportSuccess(code, System.currentTimeMillis() - startTime)
    }

    override fun p(error: zzaps?) {
        (target as Oc).c(error)
    }

    /**
     * When w(view) is true, the view is pushed one width to one side, made fully transparent, and
     * true is returned. With d 0 in a right-to-left layout or d 1 in a left-to-right layout the
     * offset is negative, so a 300-wide view moves by -300; the other combinations move it by
     * +300. Otherwise nothing changes and false is returned.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.w(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun q(error: Throwable) {
        val future: VA = target as Th
        val message = error.message
        synchronized(future) {
            future.S0(zv(message, 6))
        }
    }

    /**
     * The reward argument is not read; each call notifies the reward listener.
     */
    override fun j(reward: C9_2?) {
        (target as RewardedAdCallback).rewardListener.onUserEarnedReward()
    }

    /**
     * Only type 18 appends the target as the fragment, and its cast throws if the target is
     * another type.
     */
    override fun toString(): String {
        return when (type) {
            18 -> super.toString() + "{fragment=" + (target as k_2) + "}"
            else -> super.toString()
        }
    }
}
