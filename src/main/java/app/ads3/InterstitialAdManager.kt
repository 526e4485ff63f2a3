/*
 * Keeps at most one loaded interstitial per ad ID and shows it when the cooldown allows. loadAd
 * starts a Google Mobile Ads request that reports to InterstitialLoadCallback, which clears the
 * in-flight flag and stores the ad in loadedAds. showAdWithTimeout takes the stored ad, removes
 * it, records the caller's callback in showCallbacks and calls loadAd at once to refill the slot.
 */
package app.ads3

import analytics.AnalyticsHolder
import android.app.Activity
import android.os.SystemClock
import app.function.NoArgFunction
import app.log.LogDispatcher
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import logging.LoggerRegistry
import app.media.util.MediaUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object InterstitialAdManager : BaseAdManager() {
    @JvmField
    var lastCloseTime:Long=0

    @JvmField
    var lastShowTime:Long=0

    /**
     * A later successful load for the same ID replaces the earlier entry.
     */
    @JvmField
    val loadedAds = ConcurrentHashMap<String, InterstitialAd>()
    /**
     * InterstitialLoadCallback takes this lock before touching pendingShows.
     */
    @JvmField
    val lock = Any()
    @JvmField
    val pendingShows = HashMap<String, Int>()
    @JvmField
    val showCallbacks = HashMap<String, NoArgFunction?>()

    override fun isLoaded(adId: String): Boolean {
        return loadedAds[adId] != null
    }

    //加载广告
    override fun loadAd(adId: String) {
        cancelTimeout(adId)
        LogDispatcher.logDebugLazy { "loadAd: $adId" }
        // loadingFlags[adId] == true marks a request in flight. Both InterstitialLoadCallback outcomes
        // set it back to false, so repeated calls start only one load.
        if (!adsDisabled && loadingFlags[adId] != true) {
            loadingFlags[adId] = true
            LogDispatcher.logDebugLazy { "logEvent: int_load_ad" }
            AnalyticsHolder.analytics?.logEvent("int_load_ad", null)
            // Without a context the flag is cleared so later calls can retry.
            val appContext = MediaUtils.getAppContext() ?: run {
                loadingFlags[adId] = false
                return
            }
            InterstitialAd.load(
                appContext,
                adId,
                AdRequest.Builder().build(),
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
        callback: NoArgFunction?
    ):Boolean {
        val now = SystemClock.elapsedRealtime()
        LoggerRegistry.logWarningLazy { "Admob_Interstitial:: showAd: tagTime: $lastShowTime" }
        // Example: specialRd 30000, lastShowTime 10000, now 35000 gives 25000 <= 30000, so the
        // show is refused.
        if (now - lastShowTime <= specialRd) {
            LoggerRegistry.logWarningLazy { "Admob_Interstitial:: showAd: is cooling tagTime: $lastShowTime" }
            return false
        }
        val adWrapper = loadedAds[adId]
        LogDispatcher.logDebugLazy { "$adId --> $adWrapper" }
        if (adWrapper != null) {
            adWrapper.show(activity)
            // Removing the shown ad makes isLoaded false until the reload finishes, so the same ad
            // is never shown twice.
            loadedAds.remove(adId)
            showCallbacks[adId] = callback
            loadAd(adId)
            return true
        } else {
            // On a miss the callback is still stored and a load started, but the caller is told
            // nothing was shown.
            loadedAds.remove(adId)
            showCallbacks[adId] = callback
            loadAd(adId)
            return false
        }
    }
}
