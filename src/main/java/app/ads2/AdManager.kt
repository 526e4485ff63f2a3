/*
 * Routes the app's ad calls: each method checks isAdsRemoved, then maps the ad unit id to a loader
 * through AdRouter.getAdStrategy and forwards to it. Loads requested before adsInitialized is set
 * are parked in pendingAdIds instead of starting. setAdsPaused sets the adsDisabled flag on five
 * loaders, and when pausing it also tears down cached banner and MREC views. showInterstitial
 * gates full-screen ads with a score kept in AppInfoDatabase.appInfo.
 */
package app.ads2

import analytics.AnalyticsHolder
import androidx.lifecycle.C_2
import app.ads.LogMessage
import app.ads3.AdmobBannerLoader
import app.ads3.AdmobMrecLoader
import app.ads3.AppOpenManager
import app.ads3.InterstitialAdManager
import app.ads3.NativeAdManager
import app.base.BaseActivity
import app.callbacks.ActionTask
import app.config.AdLauncher
import app.database.ActionLambda
import app.function.NoArgFunction
import app.function.OneArgFunction
import app.home.nav.MediaActionFunction
import app.log.LogDispatcher
import app.media.action.CommonUtils
import app.work.coroutine.LogFormat
import com.android.billingclient.api.k_2
import com.bumptech.glide.e_2
import com.brisafen.common.firebase.app.AppInfoDatabase
import dialog.ScoreDialog
import events.EventLogger
import logging.LoggerRegistry
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

object AdManager {

    /**
     * Ids queued by loadAd while adsInitialized is false. Because it is a set, repeated requests
     * for one id are kept once. Written here only while pendingLock is held.
     */
    val pendingAdIds = HashSet<String>()
    var currentAdId: String? = null

    val consentState = C_2<Boolean>()

    /**
     * Volatile so that loadAd's unlocked first read sees a write made on another thread without
     * taking pendingLock.
     */
    @Volatile
    @JvmField
    var adsInitialized = false
    /**
     * Monitor that loadAd holds while rechecking adsInitialized and queuing ids; code that sets
     * the flag and drains pendingAdIds needs the same lock so no id is missed.
     */
    @JvmField
    val pendingLock = Any()

    private val hashedIds = listOf(
        "B3EEABB8EE11C2BE770B684D95219ECB",
        "867E98538DCACB40884F6A34D2647415",
        "EB66D2D59B3E322C001F5AA6F9A5006D",
        "403B680E33E5566A7878A6C1C875F6EE",
        "62C87CDA2DC960879410E308E5D1AB8B"
    )

    // Builds the message only when a logger is installed, then passes it to every logger at debug level.
    private inline fun logDebug(message: () -> String) {
        if (LogDispatcher.hasLoggers()) {
            var text: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (text == null && LogDispatcher.hasLoggers()) {
                    text = message()
                }
                logger.log(3, text, null)
            }
        }
    }

    fun recordAdShown(adId: String) {
        AdRouter.getAdStrategy(adId).onAdDismissed(adId)
    }

    /**
     * Returns the mapped loader's isLoading result for this id, or false whenever ads are removed.
     */
    fun isAdLoaded(adId: String): Boolean {
        if (isAdsRemoved()) return false
        return AdRouter.getAdStrategy(adId).isLoading(adId)
    }

    /**
     * Returns the mapped loader's isShowing result, or false when ads are removed;
     * showInterstitial uses it to decide whether the native screen unit can stand in.
     */
    fun canDisplayAd(adId: String): Boolean {
        if (isAdsRemoved()) return false
        return AdRouter.getAdStrategy(adId).isShowing(adId)
    }

    /**
     * True only when consentState.d() returns exactly true; a null value counts as ads not
     * removed.
     */
    fun isAdsRemoved(): Boolean {
        return consentState.d() == true
    }

    @JvmStatic
    fun loadAd(adId: String) {
        LogDispatcher.logDebugLazy(LogMessage(adId, 5))
        // While adsInitialized is false the id is only queued in pendingAdIds and no load starts. The
        // flag is checked again under pendingLock so a change made between the two reads is seen.
        if (!adsInitialized) {
            synchronized(pendingLock) {
                if (!adsInitialized) {
                    pendingAdIds.add(adId)
                    return
                }
            }
        }

        // Reached only when adsInitialized is true, and then still skipped if ads are removed.
        if (isAdsRemoved()) return

        // Ids unknown to AdRouter fall through to NativeAdManager there, so the load still goes
        // somewhere.
        AdRouter.getAdStrategy(adId).loadAd(adId)
    }

    /**
     * The adsDisabled flags are written on both pause and resume, but the cached and pending maps
     * are cleared only when pausing, so resuming restores no earlier view. Views are detached from
     * their ViewGroup parent before the maps are cleared, and views without such a parent are
     * skipped.
     */
    fun setAdsPaused(paused: Boolean) {
        consentState.i(paused)

        AdmobBannerLoader.adsDisabled = paused
        if (paused) {
            AdmobBannerLoader.loadedBanners.values.forEach { (it.listener.parent as? ViewGroup)?.removeAllViews() }
            AdmobBannerLoader.loadedBanners.clear()
            AdmobBannerLoader.pendingBanners.clear()
        }

        AdmobMrecLoader.adsDisabled = paused
        if (paused) {
            AdmobMrecLoader.loadedMrecs.values.forEach { (it.parent as? ViewGroup)?.removeAllViews() }
            AdmobMrecLoader.loadedMrecs.clear()
            AdmobMrecLoader.pendingMrecs.clear()
        }

        AppOpenManager.adsDisabled = paused
        InterstitialAdManager.adsDisabled = paused
        NativeAdManager.adsDisabled = paused
    }

    /**
     * Hides the container and stops when ads are removed. Otherwise it stores a callback holder
     * for this container in pendingBanners before either path runs, replacing any earlier entry
     * for the id; destroyBanner removes that entry. A cached banner is shown at once, and without
     * one a self advert fills the container while a load starts.
     */
    fun showBanner(activity: BaseActivity, container: ViewGroup, adId: String, callback: NoArgFunction?) {
        logDebug { "Admob:: showBanner: adId: $adId" }
        if (isAdsRemoved()) { container.visibility = View.GONE; return }
        currentAdId = adId
        val strategy = AdmobBannerLoader
        val cached = AdmobBannerLoader.loadedBanners[adId]
        logDebug { "Admob_Banner:: showBanner: adView: $cached" }
        AdmobBannerLoader.pendingBanners[adId] = MediaActionFunction(container, adId, callback, 11)
        if (cached != null) strategy.showBanner(container, cached, adId, callback)
        else { CommonUtils.loadSelfAdvert(container, activity); strategy.loadAd(adId) }
    }

    /**
     * Follows the same flow as showBanner for the MREC loader. The difference is that the cached
     * view is added only while the loader's adsDisabled is false, so a paused loader leaves the
     * container untouched and callback uncalled.
     */
    fun showInnerBanner(activity: BaseActivity, container: ViewGroup, adId: String, callback: NoArgFunction) {
        logDebug { "Admob:: showInnerBanner: adId: $adId" }
        if (isAdsRemoved()) { container.visibility = View.GONE; return }
        currentAdId = adId
        val strategy = AdmobMrecLoader
        val cached = AdmobMrecLoader.loadedMrecs[adId]
        logDebug { "Admob_Banner:: showBanner: adView: $cached" }
        AdmobMrecLoader.pendingMrecs[adId] = ActionLambda(28, container, callback)
        if (cached != null) {
            e_2.h0(cached)
            if (!strategy.adsDisabled) {
                container.addView(cached)
                container.visibility = View.VISIBLE
                callback.invoke()
            }
        } else { CommonUtils.loadSelfAdvert(container, activity); strategy.loadAd(adId) }
    }

    /**
     * Runs only after ScoreDialog.nextPromptTime has passed on the elapsedRealtime clock; before
     * that it logs an intercept event and returns false with the score untouched. Example: stored
     * record1 70 plus noShowToScore 40 gives 110, which is at least 100, so with isShow true a
     * show is tried with a 60 second timeout. On success record1 is saved as 0; on failure 110 is
     * saved and the next call adds to it.
     */
    fun showInterstitial(
        activity: Activity,
        adId: String,
        noShowToScore: Int,
        from: String,
        isShow: Boolean = true,
        callback: NoArgFunction? = null
    ): Boolean {
        if (isAdsRemoved()) return false

        if (SystemClock.elapsedRealtime() > ScoreDialog.nextPromptTime) {
            val score = Ref.LongRef()
            // A missing appInfo counts as 0 points, and then the sum is not saved.
            score.element = (AppInfoDatabase.appInfo?.record1 ?: 0L) + noShowToScore
            val openAd = if (AppInfoDatabase.appInfo?.record2 == 1L) 1 else 0
            LogDispatcher.logDebugLazy(InterstitialScoreLog(noShowToScore, score, isShow))

            var shown = false
            if (isShow && score.element >= 100) {
                shown = AdRouter.getAdStrategy(adId).showAdWithTimeout(activity, adId, 60000L, callback)

                // Show native if interstitial MISSED
                if (!shown && canDisplayAd(AdRouter.adConfig.nativeScreenAdUnitId)) {
                    AdLauncher.loadNativeAd(
                        activity,
                        AdRouter.adConfig.nativeScreenAdUnitId,
                        "IntReplenish",
                        null
                    )
                    // A started native fallback counts as shown without its load result being
                    // checked here, so the score resets just as for an interstitial.
                    shown = true
                }

                if (shown) {
                    score.element = 0L
                    val showMap = LogFormat.bundleOf("custom_param", from)

                    EventLogger.logEvent("ad_int_show_success3", showMap, LoggerRegistry.root)
                    AnalyticsHolder.analytics?.logEvent("ad_int_show_success3", showMap)
                    EventLogger.logEvent("ad_score_over_success", null, LoggerRegistry.root)
                    AnalyticsHolder.analytics?.logEvent("ad_score_over_success", null)
                } else {
                    val failParams = Bundle()
                    // The bucket start is the value from k_2.i rounded down to a multiple of 100
                    // by integer division. If that value were 437 with openAd 0, the param would
                    // read 0_[400, 500].
                    val rangeStart = k_2.i(score.element, 3000L) / 100L * 100L
                    failParams.putString("custom_param", "${openAd}_[${rangeStart}, ${100L + rangeStart}]")
                    LogDispatcher.logDebugLazy(ActionTask(9, "ad_score_over_failed", failParams))
                    AnalyticsHolder.analytics?.logEvent("ad_score_over_failed", failParams)
                }
            }

            // The score is saved whether or not a show was tried, so points below 100 carry over.
            // record2 becomes 1 on the first call that shows and then stays 1. Until then, each
            // call sets it to -1, including calls with isShow false.
            val info = AppInfoDatabase.appInfo
            if (info != null) {
                info.record1 = score.element
                if (info.record2 != 1L) {
                    info.record2 = if (shown) 1L else -1L
                }
                val database = AppInfoDatabase.instance
                if (database != null) {
                    database.appInfoStore.value?.update(info)
                }
            }
            return shown
        }

        EventLogger.logEvent("interstitial_show_time_intercept_score", null, LoggerRegistry.root)
        AnalyticsHolder.analytics?.logEvent("interstitial_show_time_intercept_score", null)
        return false
    }

    /**
     * Adapts the OneArgFunction into a (Boolean) -> Unit lambda for showInContainer; a null
     * callback stays null.
     */
    fun showNativeAd(adId: String, container: ViewGroup, layoutId: Int, callback: OneArgFunction?) {
        logDebug { "Admob:: showNativeAd: " }
        if (isAdsRemoved()) return
        AdRouter.getAdStrategy(adId).showInContainer(adId, container, layoutId, callback?.let { cb -> { shown: Boolean -> cb.invoke(shown); Unit } })
    }

    fun showRewardAd(activity: Activity, adId: String, callback: NoArgFunction?): Boolean {
        if (isAdsRemoved()) return false
        LogDispatcher.logDebugLazy(LogMessage(adId, 6))
        return AdRouter.getAdStrategy(adId).showOpenAd(activity, adId, callback)
    }

    /**
     * Drops the screen's pending banner callback for adId and takes the cached banner off its
     * container, so a closed screen is no longer shown into. The banner stays cached for reuse.
     */
    fun destroyBanner(adId: String) {
        AdmobBannerLoader.pendingBanners.remove(adId)
        AdmobBannerLoader.loadedBanners[adId]?.let { (it.listener.parent as? ViewGroup)?.removeView(it.listener) }
    }

    /**
     * Whether a full-screen ad is on screen now: an interstitial was shown and not yet closed.
     */
    fun isShowing(): Boolean =
        app.ads3.InterstitialAdManager.lastShowTime > app.ads3.InterstitialAdManager.lastCloseTime
}
