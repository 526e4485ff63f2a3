/*
 * Handles the outcome of one interstitial load for a single ad ID by updating
 * InterstitialAdManager's shared state. On success it clears the in-flight flag, resets
 * retryCount, stores the ad, attaches the paid-event and full-screen listeners and resets the show
 * trigger. On failure it clears the flag and schedules a retry whose delay grows with each
 * consecutive failure.
 */
package app.ads3

import analytics.AnalyticsHolder
import android.content.ContextWrapper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import events.EventLogger
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.storage2.AppPrefs
import app.revenue.FilterDao
import offline.tracker.AdCache
import trigger.TriggerManager

class InterstitialLoadCallback(
    val adId:String,
    val context:ContextWrapper
):InterstitialAdLoadCallback(){
    //广告加载成功调用
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialAdManager.loadingFlags[adId]=false
        InterstitialAdManager.retryCount=0
        InterstitialAdManager.scheduleTimeout(-1,adId)
        LoggerRegistry.logWarningLazy { "Admob_Interstitial:: onAdLoaded: adId: $adId" }
        // Overwrites any ad already stored under this ID.
        InterstitialAdManager.loadedAds[adId]=interstitialAd
        LogDispatcher.logDebugLazy { "logEvent: int_load_ad_success" }
        AnalyticsHolder.analytics?.logEvent("int_load_ad_success", null)
        TriggerManager.refreshState()
        AdCache.onLoaded()

        LoggerRegistry.logWarningLazy { "closeShowTrigger: " }
        TriggerManager.isShowTrigger = false
        AppPrefs.putPref(false, "cache_trigger_record")

        val auth = FilterDao(context, "interstitial")
        // Paid events for this ad go to a FilterDao built for the interstitial format.
        interstitialAd.setOnPaidEventListener(auth)

        interstitialAd.setFullScreenContentCallback(AdEventListener(adId, 0))

        synchronized(InterstitialAdManager.lock){
            // Drops any pending show entry for this ID while holding the shared lock.
            val priority=InterstitialAdManager.pendingShows.remove(adId)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        InterstitialAdManager.loadingFlags[adId]=false
        // Example: first failure raises retryCount from 0 to 1, giving 15000 ms; the third gives
        // 45000 ms. A success resets the count.
        val delay=(++InterstitialAdManager.retryCount * 15 * 1000L)
        InterstitialAdManager.scheduleTimeout(delay,adId)
        EventLogger.logEvent("int_load_ad_fail", null, LoggerRegistry.logger)
        AnalyticsHolder.analytics?.logEvent("int_load_ad_fail", null)
        if (loadAdError.code == 2) {
            AdCache.onNoFill()
        }
        LoggerRegistry.logWarningLazy { "Admob_Interstitial:: onAdFailedToLoad: adId: $adId" }
    }
}
