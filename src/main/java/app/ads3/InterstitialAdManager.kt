package app.ads3

import analytics.AnalyticsHolder
import android.app.Activity
import android.os.SystemClock
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.util.MediaUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object InterstitialAdManager : BaseAdManager() {
    @JvmField
    var lastCloseTime:Long=0

    @JvmField
    var lastShowTime:Long=0

    @JvmField
    val loadedAds = ConcurrentHashMap<String, e4.a_2>()
    @JvmField
    val lock = Any()
    @JvmField
    val pendingShows = HashMap<String, Int>()
    @JvmField
    val showCallbacks = HashMap<String, (() -> Unit)?>()

    override fun isLoaded(adId: String): Boolean {
        return loadedAds[adId] != null
    }

    //加载广告
    override fun loadAd(adId: String) {
        cancelTimeout(adId)
        LogDispatcher.logDebugLazy { "loadAd: $adId" }
        // adHolder[adId] == true marks a request in flight. Both InterstitialLoadCallback outcomes
        // set it back to false, so repeated calls start only one load.
        if (!loadDisabled && adHolder[adId] != true) {
            adHolder[adId] = true
            LogDispatcher.logDebugLazy { "logEvent: int_load_ad" }
            AnalyticsHolder.analytics?.logEvent("int_load_ad", null)
            val appContext = MediaUtils.getAppContext() ?: return
            e4.a_2.a(
                appContext,
                adId,
                U3.f_2(R0.q_2(26)),
                InterstitialLoadCallback(adId, appContext)
            )
        }
    }

    /**
     * 显示广告
     * @param adId 广告ID
     */
    override fun showAdWithTimeout(
        activity: Activity,
        adId: String,
        specialRd: Long,
        callback: (() -> Unit)?
    ):Boolean {
        val now = SystemClock.elapsedRealtime()
        LoggerRegistry.logWarningLazy { "Admob_Interstitial:: showAd: tagTime: $lastShowTime" }
        // Cooldown check: with specialRd 30000 and the last show 10000 ms ago, this returns false.
        // The comparison is inclusive, so exactly specialRd ms also counts as cooling.
        if (now - lastShowTime <= specialRd) {
            LoggerRegistry.logWarningLazy { "Admob_Interstitial:: showAd: is cooling tagTime: $lastShowTime" }
            return false
        }
        val adWrapper = loadedAds[adId]
        LogDispatcher.logDebugLazy { "$adId --> $adWrapper" }
        // The ad is removed after being shown, so each loaded ad is shown at most once.
        if (adWrapper != null) {
            adWrapper.c(activity)
            loadedAds.remove(adId)
            showCallbacks[adId] = callback
            loadAd(adId)
            return true
        } else {
            loadedAds.remove(adId)
            // The callback is recorded under adId in both branches, and a new load starts either
            // way so a later call can find an ad.
            showCallbacks[adId] = callback
            loadAd(adId)
            return false
        }
    }
}
