/*
 * Loads and shows rewarded ads per ad unit id and keeps at most one loaded ad per id in loadedAds.
 * loadAd starts a request whose RewardAdLoadCallback stores the ad and clears the loading flag.
 * showRewardAd uses up the stored ad, or starts a load when none is present.
 */
package app.ads3

import android.app.Activity
import analytics.AnalyticsHolder
import events.EventLogger
import logging.LoggerRegistry
import app.media.util.MediaUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.ads.C9_2
import com.google.firebase.crashlytics.internal.a_2
import java.util.concurrent.ConcurrentHashMap

object RewardAdManager : BaseAdManager() {

    internal val loadedAds = ConcurrentHashMap<String, RewardedAd>()
    internal val lock = Any()

    internal val retryCounts = HashMap<String, Int>()

    override fun loadAd(adId: String) {
        cancelTimeout(adId)
        LoggerRegistry.dispatcher.logDebug { "loadAd: $adId" }

        if (adsDisabled) return
        // A load already in flight for the id is skipped; RewardAdLoadCallback resets the flag on
        // either outcome.
        if (true == loadingFlags[adId]) return

        EventLogger.logEvent("reward_load_ad", null, LoggerRegistry.dispatcher)
        AnalyticsHolder.analytics?.logEvent("reward_load_ad", null)

        loadingFlags[adId] = true
        val wrapper = MediaUtils.getAppContext() ?: run {
            loadingFlags[adId] = false
            return
        }
        val callback = RewardAdLoadCallback(adId, wrapper)
        val request = AdRequest.Builder().build()

        RewardedAd.load(wrapper, adId, request, callback)

        LoggerRegistry.dispatcher.debug { "Admob_reward:: load: start" }
    }

    override fun hasReadyAd(adId: String): Boolean {
        return loadedAds[adId] != null
    }

    override fun showRewardAd(
        activity: Activity,
        adId: String,
        onDismiss: a_2
    ): Boolean {
        val mutableMap = loadedAds
        val ad = mutableMap[adId]

        LoggerRegistry.dispatcher.logDebug { "showRewardAd: $adId, $ad" }

        if (ad != null) {
            // The reward item passed in by the SDK is not used by this listener.
            ad.show(activity) { a_2(onDismiss, 16).onUserEarnedReward(C9_2()) }
            mutableMap.remove(adId)
            return true
        }

        // Without a loaded ad, a load is started and false is returned. adsDisabled is not checked
        // here, but loadAd returns early when it is set.
        loadAd(adId)
        mutableMap.remove(adId)
        return false
    }
}
