/*
 * Handles the outcome of one rewarded ad request, updates RewardAdManager's shared maps and tells
 * the reward dialog held in adHolder that loading has ended. Both outcomes clear the loading flag
 * and set the dialog's loading to false. They then refresh the dialog and finish it with false
 * when it is active and waiting for an ad. Success also stores the ad, arms the three-hour
 * timeout, attaches listeners and clears the retry count. Failure posts no retry.
 */
package app.ads3

import android.content.ContextWrapper
import analytics.AnalyticsHolder
import events.EventLogger
import app.revenue.FilterDao
import logging.LoggerRegistry
import reward.RewardState
import app.media.action.CommonUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import offline.tracker.AdCache

internal class RewardAdLoadCallback(
    private val adUnitId: String,
    private val context: ContextWrapper
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        RewardAdManager.loadingFlags[adUnitId] = false
        // The dialog held by adHolder must be a RewardState; any other type makes the cast throw.
        RewardAdManager.adHolder?.let { state ->
            (state.dialog as RewardState).apply {
                loading = false
                updateState()
                if (waitingForAd && state.active) finish(false)
            }
        }

        LoggerRegistry.dispatcher.let { logger ->
            EventLogger.logEvent("reward_load_ad_fail", null, logger)
            AnalyticsHolder.analytics?.logEvent("reward_load_ad_fail", null)
            // Error code 2 is reported to AdCache as no fill, the same as in the open-ad callback.
            if (loadAdError.code == 2) {
                AdCache.onNoFill()
            }
            logger.debug { "Admob_reward:: onAdFailedToLoad: adId: $adUnitId" }
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        RewardAdManager.scheduleTimeout(-1L, adUnitId)
        RewardAdManager.loadingFlags[adUnitId] = false

        LoggerRegistry.dispatcher.let { logger ->
            logger.debug { "Admob_reward:: onAdLoaded: adId: $adUnitId" }

            // Stored before the dialog update below, so hasReadyAd already returns true by the
            // time updateState runs.
            RewardAdManager.loadedAds[adUnitId] = rewardedAd
            logger.logDebug { "reward_load_ad_success" }
            AnalyticsHolder.analytics?.logEvent("reward_load_ad_success", null)
            CommonUtils.setLoadAdSuccess()
            AdCache.onLoaded()

            // Set paid event listener
            FilterDao(context, "open").let { listener ->
                rewardedAd.setOnPaidEventListener(listener)
            }

            rewardedAd.setFullScreenContentCallback(RewardAdEvents())

            synchronized(RewardAdManager.lock) {
                RewardAdManager.retryCounts.remove(adUnitId)
            }

            RewardAdManager.adHolder?.let { holder ->
                logger.debug { "RewardDialogTT:: onAdLoaded: " }
                (holder.dialog as RewardState).run {
                    loading = false
                    updateState()
                    if (waitingForAd && holder.active) finish(false)
                }
            }
        }
    }
}
