/*
 * Wraps one target object, b, and an integer selector, a_4, and implements many callback
 * interfaces so that one instance can be handed to any of them. Most callbacks cast b to the type
 * they expect and forward to it. Some of them branch on a_4: deferred component delivery, product
 * detail responses, rewarded ads, task completion and task continuation. The others ignore it and
 * use a single fixed path. The selector never changes after construction, so whoever creates an
 * instance must pair the target with the code its callback expects; a mismatch fails with
 * ClassCastException at the cast.
 */
package com.google.firebase.crashlytics.internal

import components.ComponentContainer

import adcallbacks.RewardListener

import appcheck.DefaultAppCheck

import com.google.android.exoplayer2.Format as TrackFormat

import transport.Transformer

import ui.ClickAction

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.android.billingclient.api.BillingResult as c_2
import com.android.billingclient.api.ProductDetails as g
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.google.android.gms.internal.ads.C9_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.storage.StorageRegistrar
import com.brisafen.home.ui.activity.HomeActivity

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo as CodecInfo
import codec.ScoreProvider

import inject.ComponentProvider
import inject.DeferredHandler

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference

import events.EventLogger

import support.IntentHelper
import logging.LogTree as LogSink
import app.log.IntentTask as PendingResult

import registrar.ComponentFactory

import com.google.android.gms.common.internal.Preconditions

import app.sessions.SessionEvent
import sessions.SessionEvents

import actions.HomeAction
import app.billing.BillingManager
import app.billing.ProductDetailsCallback
import billing.PurchaseRecorder
import sizedialog.SizeDialog
import app.gallery.adapter2.MediaPagerAdapter
import installations.InstallationResult
import interop.AppCheckTokenProvider
import listeners.TokenListener
import logging.LoggerRegistry as Logger
import provider.AppCheckProviderHolder
import rewards.RewardedAdHelper
import analytics.AnalyticsHolder

// a_4 selects which of the wrapped callbacks runs for the object held in b.
class a_2(@JvmField val b: Any, @JvmField val a_4: Int) : DeferredHandler, Continuation<Any, Any>,
    Transformer, ScoreProvider,
    ComponentFactory, OnCompleteListener<Any>, ClickAction, SuccessContinuation<Any, Any>, RewardListener,
    ProductDetailsResponseListener {

    /**
     * Selectors 0 and 1 hand the target and the delivered component to static helpers. Any other
     * selector treats the target as an app check provider holder, stores the delivered provider in
     * it, registers a new token listener, and then syncs the refresh manager's listener count.
     */
    override fun handle(nativeComponent: ComponentProvider) {
        when (a_4) {
            // Selector 0 expects b to be the native component proxy.
            0 -> CrashlyticsNativeComponentDeferredProxy.b(
                b as CrashlyticsNativeComponentDeferredProxy,
                nativeComponent
            )

            // Selector 1 expects b to be the remote config listener.
            1 -> RemoteConfigDeferredProxy.a(
                b as CrashlyticsRemoteConfigListener,
                nativeComponent
            )

            else -> {
                val holder = b as AppCheckProviderHolder
                // The delivered component is used as a token provider and, a few lines down, as
                // DefaultAppCheck as well; any other provider type throws ClassCastException.
                val tokenProvider = nativeComponent.get() as AppCheckTokenProvider
                (holder.tokenProvider as AtomicReference<Any>).set(tokenProvider)
                val listener = TokenListener(0)
                val appCheck = tokenProvider as DefaultAppCheck
                // The new listener is added before the sizes are read, so the count below includes
                // it.
                appCheck.tokenListeners.add(listener)
                val refreshManager = appCheck.refreshManager
                // The count is the sum of both listener lists. For example, two app check
                // listeners and three token listeners, including the one just added, give 5, which
                // becomes the refresh manager's listenerCount.
                val size = appCheck.tokenListeners.size
                val count = appCheck.appCheckListeners.size + size
                if (refreshManager.listenerCount == 0 && count > 0) {
                    refreshManager.listenerCount = count
                }
                refreshManager.listenerCount = count
                // With no cached token, nothing further runs.
                val cachedToken = appCheck.cachedToken
                if (cachedToken != null) {
                    // Both times are in milliseconds. A token received at 1,000,000 with a
                    // lifetime of 3,600,000 expires at 4,600,000, so it passes the check below
                    // only while the current time is before 4,300,000.
                    val expiresAt = cachedToken.receivedAtMillis + cachedToken.expiresInMillis
                    // Only a token that stays valid for more than five minutes is used.
                    if (expiresAt - System.currentTimeMillis() > 300000L) {
                        val token = appCheck.cachedToken
                        // These checks throw if the cached token is null or its token string is
                        // empty.
                        Preconditions.checkNotNull(token)
                        Preconditions.checkNotEmpty(token!!.token as String)
                    }
                }
            }
        }
    }

    /**
     * Ignores the selector. Encodes the session event with the shared encoder, logs the encoded
     * string at debug level, and returns its UTF-8 bytes.
     */
    override fun apply(response: Any): Any {
        val event = response as SessionEvent
        val result = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $result")
        return result.toByteArray(Charsets.UTF_8)
    }

    /**
     * Ignores the selector and scores a codec against the track format held in b. It returns 1 if
     * the codec supports the format and 0 if it does not. It returns -1 when the decoder query
     * throws, which keeps a failed query distinct from a plain refusal.
     */
    override fun getScore(google: Any): Int {
        val format = b as TrackFormat
        val codecInfo = google as CodecInfo
        return try {
            if (codecInfo.isFormatSupported(format)) 1 else 0
        } catch (e: DecoderQueryException) {
            -1
        }
    }

    /**
     * Ignores the selector and forwards the container, together with the registrar in b, to the
     * registrar's static factory.
     */
    override fun create(error: ComponentContainer): Any = StorageRegistrar.a(b as StorageRegistrar, error)

    /**
     * Flips the gallery screen: when the activity is in landscape it requests portrait, and
     * otherwise landscape. Each branch logs a matching click event first.
     */
    override fun onClick() {
        val context = b as MediaPagerAdapter
        val isLandscape = context.activity.isLandscape()
        // 1 requests portrait, 0 landscape.
        var orientation = 0
        if (isLandscape) {
            // Each event goes to the event logger and, only when the analytics holder is set, to
            // analytics too; a null holder skips the second send.
            EventLogger.logEvent("gallery_click_screen_portrait", null, Logger.instance)
            val analytics = AnalyticsHolder.firebaseAnalytics
            if (analytics != null) {
                analytics.a.f(null, null, "gallery_click_screen_portrait", false)
            }
            orientation = 1
        } else {
            EventLogger.logEvent("gallery_click_screen_landscape", null, Logger.instance)
            val analytics = AnalyticsHolder.firebaseAnalytics
            if (analytics != null) {
                analytics.a.f(null, null, "gallery_click_screen_landscape", false)
            }
        }
        // The orientation chosen above is requested whichever branch ran.
        context.activity.setRequestedOrientation(orientation)
    }

    /**
     * Handles an acknowledgement result for the product id held in b. Response code 0 is success
     * and any other code is failure. Both paths record the outcome first. Then, only if a purchase
     * callback is registered, they log analytics events and post a home action on the UI thread:
     * action 3 on success, action 2 on failure.
     */
    fun e(acknowledgeResult: c_2) {
        val responseCode = acknowledgeResult.responseCode
        val status = b as String
        if (responseCode == 0) {
            if (LogSink.isLoggable()) {
                var message: String? = null
                // The message is built once, on the first sink, and the same string then goes to
                // every sink at priority 3.
                for (sink in Logger.sinks) {
                    if (message == null && LogSink.isLoggable()) {
                        val billingClient = BillingManager.billingClient
                        message = "BillingTT:: SUBS handPurchase: pay_success"
                    }
                    sink.log(3, message, null)
                }
            }
            // The purchase outcome is recorded even when no purchase callback is registered.
            PurchaseRecorder.recordPurchase(status, true)
            val callback = BillingManager.purchaseCallback
            if (callback != null) {
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "HomeActivityTT:: onBuySuccess: productId: $status"
                        }
                        sink.log(3, message, null)
                    }
                }
                // A product id other than these three logs no product-specific event, but it still
                // reaches the home action below.
                when (status) {
                    "one_time_purchase" -> {
                        a0_2.s(null, "billing_vip_buy_one_success")
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        if (analytics != null) {
                            analytics.a.f(null, null, "billing_vip_buy_one_success", false)
                        }
                    }

                    "yearly_sub" -> {
                        a0_2.s(null, "billing_vip_buy_year_success")
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        if (analytics != null) {
                            analytics.a.f(null, null, "billing_vip_buy_year_success", false)
                        }
                    }

                    "monthly_sub" -> {
                        a0_2.s(null, "billing_vip_buy_month_success")
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        if (analytics != null) {
                            analytics.a.f(null, null, "billing_vip_buy_month_success", false)
                        }
                    }
                }
                val activity = callback.host as HomeActivity
                // runOnUiThread puts the home action on the main thread whichever thread delivered
                // this result.
                activity.runOnUiThread(HomeAction(activity, 3))
            }
        } else {
            if (LogSink.isLoggable()) {
                var message: String? = null
                for (sink in Logger.sinks) {
                    if (message == null && LogSink.isLoggable()) {
                        message = "BillingTT:: SUBS handError: responseCode: ${acknowledgeResult.responseCode}"
                    }
                    sink.log(3, message, null)
                }
            }
            // A failed acknowledgement is recorded as false for the same product id.
            PurchaseRecorder.recordPurchase(status, false)
            val callback = BillingManager.purchaseCallback
            if (callback != null) {
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "HomeActivityTT:: onCheckConsumeError: "
                        }
                        sink.log(3, message, null)
                    }
                }
                // The failure event is the same for every product id.
                a0_2.s(null, "billing_vip_buy_confirm_failed")
                val analytics = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "billing_vip_buy_confirm_failed", false)
                }
                val activity = callback.host as HomeActivity
                activity.runOnUiThread(HomeAction(activity, 2))
            }
        }
    }

    /**
     * Ignores the selector. Dismisses the size dialog in b only when type is 7 and the dialog is
     * showing; any other type, or a hidden dialog, does nothing.
     */
    fun f(type: Int) {
        val controller = b as SizeDialog
        if (type == 7) {
            if ((controller.dialog as AlertDialog).isShowing) {
                controller.dismiss()
            }
        }
    }

    /**
     * Selector 8 handles a subscription query and any other value an in-app query. Both log the
     * billing result and its response code before calling the product details callback held in b,
     * and both log the unfiltered list afterwards.
     */
    fun g(billingResult: c_2, productDetailsList: ArrayList<*>) {
        when (a_4) {
            8 -> {
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "BillingTT:: getSubProductDetails: billingResult: $billingResult"
                        }
                        sink.log(3, message, null)
                    }
                }
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "BillingTT:: getSubProductDetails: billingResult.responseCode: ${billingResult.responseCode}"
                        }
                        sink.log(3, message, null)
                    }
                }
                val callback = b as ProductDetailsCallback
                // The full list is passed only when the code is 0 and the list is non-empty. For
                // example, code 0 with an empty list, or code 7 with three products, both pass
                // null.
                if (billingResult.responseCode == 0 && productDetailsList.isNotEmpty()) {
                    callback.invoke(productDetailsList)
                } else {
                    callback.invoke(null)
                }

                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "BillingTT:: getSubProductDetails: productDetailsList ====== : $productDetailsList"
                        }
                        sink.log(3, message, null)
                    }
                }
            }

            else -> {
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "BillingTT:: getInappProductDetails: billingResult: $billingResult"
                        }
                        sink.log(3, message, null)
                    }
                }
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "BillingTT:: getInappProductDetails: billingResult.responseCode: ${billingResult.responseCode}"
                        }
                        sink.log(3, message, null)
                    }
                }

                // The in-app branch does not check the response code. It keeps only products that
                // have one-time purchase offer details and always passes a list, possibly empty,
                // never null.
                val onlyProductDetailsList = arrayListOf<g>()
                productDetailsList.forEach {
                    val productDetails = it as g
                    if (LogSink.isLoggable()) {
                        var message: String? = null
                        for (sink in Logger.sinks) {
                            if (message == null && LogSink.isLoggable()) {
                                message = "BillingTT:: getInappProductDetails: productDetail: $productDetails."
                            }
                            sink.log(3, message, null)
                        }
                    }
                    if (productDetails.oneTimePurchaseOfferDetails != null) {
                        // A product without one-time offer details is logged above but left out of
                        // the list.
                        onlyProductDetailsList.add(productDetails)
                    }
                }
                (b as ProductDetailsCallback).invoke(onlyProductDetailsList)

                // This logs the original list, not the filtered one.
                if (LogSink.isLoggable()) {
                    var message: String? = null
                    for (sink in Logger.sinks) {
                        if (message == null && LogSink.isLoggable()) {
                            message = "BillingTT:: getInappProductDetails: productDetailsList ====== : $productDetailsList"
                        }
                        sink.log(3, message, null)
                    }
                }
            }
        }
    }

    /**
     * With selector 16, b is another a_2 whose own b holds the rewarded ad helper, and the reward
     * event is logged before the helper runs. Any other selector invokes the helper held directly
     * in b, with no event logged.
     */
    override fun onUserEarnedReward(reward: C9_2) {
        when (a_4) {
            16 -> {
                EventLogger.logEvent("reward_get_success", null, Logger.instance)
                val analytics = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "reward_get_success", false)
                }
                ((b as a_2).b as RewardedAdHelper).onRewardEarned.invoke()
            }

            else -> {
                (b as RewardedAdHelper).onRewardEarned.invoke()
            }
        }
    }

    /**
     * Ignores the task's outcome. Selector 13 completes the held intent, 14 sets a null result on
     * the pending completion, and any other value cancels the held scheduled future without
     * interrupting it.
     */
    override fun onComplete(inner: Task<Any>) {
        when (a_4) {
            13 -> {
                IntentHelper.completeIntent(b as Intent)
            }

            14 -> {
                (b as PendingResult).completion.trySetResult(null)
            }

            else -> {
                (b as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * Selectors 2 and 3 forward the task to static helpers. Any other selector reads a
     * registration reply bundle from the task and returns a token string or throws IOException.
     */
    override fun then(task: Task<Any>): Any? {
        when (a_4) {
            2 -> {
                return SessionReportingCoordinator.b(b as SessionReportingCoordinator, task)
            }

            3 -> {
                return Utils.b(b as CountDownLatch, task)
            }

            else -> {
                // getResult rethrows a task failure that is an IOException unchanged. A successful
                // task with a null bundle is treated as service unavailable.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are tried in order: registration_id, then unregistered, then error. A
                // bundle with only error=RST throws INSTANCE_ID_RESET, and any other error value
                // becomes the exception message.
                var token = bundle.getString("registration_id")
                if (token == null) {
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // A bundle that has none of the three keys is logged with a stack trace
                        // before failing.
                        Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $bundle",
                            Throwable()
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    /**
     * Ignores the incoming result and returns an already completed task holding the installation
     * result from b.
     */
    override fun then(result: Any): Task<Any> = Tasks.forResult<Any>(b as InstallationResult)

    /** 8 answers the subscription query, 9 the in-app one. */
    override fun onProductDetailsResponse(billingResult: c_2, productDetailsList: List<g>) {
        // Copies the list into an ArrayList for g, whose branch then depends on the selector.
        g(billingResult, ArrayList(productDetailsList))
    }
}
