/*
 * Handles the outcome of one app-open ad request and updates AppOpenManager's shared maps. On
 * success it stores the ad, clears the retry count, arms the three-hour timeout through
 * scheduleTimeout, and attaches the paid-event and full-screen listeners. On failure it logs the
 * error message with the elapsed-time bucket. It then posts AppOpenManager.timeoutTask, which
 * reloads the current ad id after a delay that grows with each failure.
 */
package app.ads3

import android.content.ContextWrapper
import android.os.Bundle
import analytics.AnalyticsHolder
import events.EventLogger
import app.revenue.FilterDao
import logging.LoggerRegistry
import app.media.action.CommonUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import offline.tracker.AdCache
import com.google.android.gms.internal.play_billing.a0_2

class OpenAdLoadCallback(
    private val adUnitId: String,
    private val context: ContextWrapper,
    private val loadStartTime: Long
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A missing entry means this is the first failure for the id.
        val retryCount = AppOpenManager.retryCounts[adUnitId] ?: 0

        LoggerRegistry.dispatcher.logDebug { "onAdFailedToLoad: $loadAdError, $retryCount" }

        val bundle = Bundle().apply {
            putString("type", loadAdError.message)
            putString("custom_param", AppOpenManager.formatRemaining(loadStartTime))
        }

        EventLogger.logEvent("open_load_ad_fail", bundle, LoggerRegistry.dispatcher)
        AnalyticsHolder.analytics?.logEvent("open_load_ad_fail", bundle)

        if (loadAdError.code == 2) {
            AdCache.onNoFill()
        }

        // Cleared before the retry is posted, so the reloading loadAd is not skipped as still
        // loading.
        AppOpenManager.loadingFlags[adUnitId] = false
        AppOpenManager.mainHandler.removeCallbacks(AppOpenManager.timeoutTask)
        // Retry delay grows with the square of the attempt number
        val retry = retryCount + 1
        synchronized(AppOpenManager.lock) {
            AppOpenManager.retryCounts[adUnitId] = retry
        }
        // Attempts 1, 2 and 3 wait 3, 12 and 27 seconds, and the count keeps rising until a load
        // succeeds.
        AppOpenManager.mainHandler.postDelayed(
            AppOpenManager.timeoutTask,
            3000L * retry * retry
        )
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        LoggerRegistry.dispatcher.debug { "Admob_Open:: onAdLoaded: " }

        com.bumptech.glide.c_2.d().apply {
            putString("type", AppOpenManager.formatRemaining(loadStartTime))
        }.let { bundle ->
            a0_2.s(bundle, "open_load_ad_success")
            AnalyticsHolder.analytics?.logEvent("open_load_ad_success", bundle)
        }

        CommonUtils.setLoadAdSuccess()
        AdCache.onLoaded()

        AppOpenManager.scheduleTimeout(-1L, adUnitId)
        AppOpenManager.loadingFlags[adUnitId] = false
        AppOpenManager.loadedAds[adUnitId] = ad

        val paidEventListener = FilterDao(context, "open")
        ad.setOnPaidEventListener(paidEventListener)

        // Removed on success, so the next failure starts again with a 3-second wait.
        synchronized(AppOpenManager.lock) {
            AppOpenManager.retryCounts.remove(adUnitId)
        }

        ad.setFullScreenContentCallback(AdEventListener(adUnitId, 1))
    }
}
