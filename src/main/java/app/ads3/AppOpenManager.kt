/*
 * Loads and shows app-open ads per ad unit id and keeps at most one loaded ad per id. loadAd
 * starts a request whose OpenAdLoadCallback fills loadedAds and clears loadingFlags. On failure,
 * that callback posts timeoutTask on mainHandler with a delay that grows with each attempt.
 * showOpenAd uses up a loaded ad, or starts a load when none is present. The callback writes
 * retryCounts under lock.
 */
package app.ads3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import analytics.AnalyticsHolder
import events.EventLogger
import app.function.NoArgFunction
import logging.LoggerRegistry
import app.media.util.MediaUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.concurrent.ConcurrentHashMap

object AppOpenManager : BaseAdManager() {

    /**
     * Holds only the latest id passed to loadAd, so timeoutTask reloads that one id and not every
     * id that failed.
     */
    internal var currentAdId: String? = null
    internal val lock = Any()
    internal val loadedAds = ConcurrentHashMap<String, AppOpenAd>()
    internal val retryCounts = HashMap<String, Int>()
    /**
     * The callback passed to showOpenAd, stored per id just before the ad is shown.
     */
    @JvmField
    val showCallbacks = HashMap<String, NoArgFunction?>()
    internal val mainHandler = Handler(Looper.getMainLooper())
    internal val timeoutTask = Runnable {
        currentAdId?.let { id ->
            LoggerRegistry.dispatcher.logDebug { "loadAd:aid:$id" }
            loadAd(id)
        }
    }

    internal fun formatRemaining(startTime: Long): String {
        // Whole seconds since startTime: 75 s gives "over60s", while exactly 60 s gives "60s".
        val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000
        return if (seconds > 60) "over60s" else "${seconds}s"
    }

    override fun loadAd(adId: String) {
        // A new load cancels both the per-id timeout and the shared retry runnable, so at most one
        // retry is ever queued.
        cancelTimeout(adId)
        currentAdId = adId
        mainHandler.removeCallbacks(timeoutTask)

        LoggerRegistry.dispatcher.logDebug { "loadAd: $adId" }

        if (adsDisabled) return

        val flags = loadingFlags
        // A load already in flight for this id is not repeated; the load callback clears the flag
        // on either outcome.
        if (true == flags[adId]) return
        flags[adId] = true

        LoggerRegistry.dispatcher.logDebug { "open_load_ad" }
        AnalyticsHolder.analytics?.logEvent("open_load_ad", null)

        val startTime = SystemClock.elapsedRealtime()
        // Without an application context the flag is reset, so a later call can try again.
        val wrapper = MediaUtils.getAppContext() ?: run {
            flags[adId] = false
            return
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(wrapper, adId, request, OpenAdLoadCallback(adId, wrapper, startTime))
    }

    override fun isAdReady(adId: String): Boolean = loadedAds[adId] != null

    override fun showOpenAd(activity: Activity, adId: String, callback: NoArgFunction?): Boolean {
        if (adsDisabled) return false

        val mutableMap = loadedAds
        val ad = mutableMap[adId]
        LoggerRegistry.dispatcher.logDebug { "showOpenAd: $adId, $ad" }

        if (ad != null) {
            EventLogger.logEvent("open_show_ad", null, LoggerRegistry.dispatcher)
            AnalyticsHolder.analytics?.logEvent("open_show_ad", null)
            showCallbacks[adId] = callback
            ad.show(activity)
        } else {
            loadAd(adId)
        }

        // The ad is removed in both branches, so each loaded ad is shown at most once and a new
        // load is needed afterwards.
        mutableMap.remove(adId)
        return ad != null
    }
}
