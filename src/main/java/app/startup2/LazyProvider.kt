/*
 * LazyProvider is one NoArgFunction whose invoke result depends on the integer kind fixed at
 * construction. Each kind either builds a new object (an HTTP client, a main-thread Handler, a
 * consent request builder, ad value recorders, a concurrent map), runs a side effect (debug
 * logging, analytics events, loading queued ads), or returns a computed value or status string.
 * The class keeps no state besides kind; the shared state it reads lives in singletons such as
 * AdManager, ConsentManager and InterstitialAdManager.
 */
package app.startup2

import app.ads2.AdManager
import app.ads2.ConsentManager
import app.ads3.AdValueRecorder
import app.ads3.InterstitialAdManager
import app.ads3.TimedAdValueRecorder
import analytics.AnalyticsHolder
import android.app.WallpaperManager
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import app.chat.ChatFilters
import com.android.billingclient.api.k_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.android.ump.ConsentRequestParameters
import com.brisafen.common.BaseApplication
import events.EventLogger
import app.function.NoArgFunction
import watch.HomeActivityWatcher
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import logging.LoggerRegistry
import okhttp3.OkHttpClient
import app.media.util.MediaUtils
import wallpaper.WallpaperSupport

/** Writes a debug message to every registered logger; the message is built at most once. */
private inline fun logDebug(message: () -> String) {
    // The registry's main logger is checked first, so when it is not loggable neither the loop nor
    // the message lambda runs.
    if (LoggerRegistry.logger.isLoggable()) {
        var text: String? = null
        for (logger in LoggerRegistry.loggers) {
            // text stays null until the first loggable logger is reached; only then does the
            // lambda run, and later loggers reuse that text.
            if (text == null && logger.isLoggable()) {
                text = message()
            }
            logger.log(Log.DEBUG, text, null)
        }
    }
}

class LazyProvider(@JvmField val kind: Int) : NoArgFunction {

    /**
     * The watcher argument is not used; this constructor only selects kind 13, which builds the
     * consent status message.
     */
    constructor(watcher: HomeActivityWatcher) : this(13)

    /**
     * Side-effect branches, including every logDebug branch, return Unit. Any kind outside 0 to 28
     * reaches else, which returns a message with the milliseconds since
     * InterstitialAdManager.lastCloseTime.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The builder expression's result, a client with 30-second connect, read and write
            // timeouts, is the value kind 0 returns.
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        1 -> Unit

        2 -> logDebug { "showBannerAd: to show" }

        3 -> logDebug { "finish: getInterstitialPlayback finish" }

        4 -> logDebug { "showBannerAd: to show" }

        5 -> Handler(Looper.getMainLooper())
        // instance!! throws if BaseApplication has not set its instance, so kind 6 can only run
        // after the application object exists.
        6 -> BaseApplication.instance!!.run {
            val hasFeature =
                packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)
            val hasWallpaper = WallpaperManager.getInstance(this).isWallpaperSupported
            LoggerRegistry.logger.debug(WallpaperSupport(hasFeature, hasWallpaper))
            // Live wallpaper counts as supported only when the package feature and
            // WallpaperManager both agree, and the same event name goes to both analytics calls.
            val isSupported = hasFeature && hasWallpaper
            val eventName = if (isSupported) {
                "live_wallpaper_supported"
            } else {
                "live_wallpaper_unsupported"
            }
            a0_2.s(null, eventName)
            AnalyticsHolder.firebaseAnalytics?.let {
                it.a.f(null, null, eventName, false)
            }
            isSupported
        }

        7 -> logDebug { "HomeActivityTT:: finish: getInterstitialPlayback finish" }

        8 -> logDebug { "showBannerAd: to show" }

        9 -> logDebug { "ImageEditTT:: finish: getInterstitialPlayback finish" }

        10 -> logDebug { "finish: getInterstitialPlayback finish" }

        11 -> {
            // Every queued id is loaded, then the whole set is cleared afterwards instead of
            // removing entries during iteration; an empty set loads nothing.
            val iterator = AdManager.pendingAdIds.iterator()
            while (iterator.hasNext()) {
                AdManager.loadAd(iterator.next())
            }
            AdManager.pendingAdIds.clear()
            Unit
        }

        12 -> ConsentRequestParameters.Builder()
        13 -> {
            // Safe calls make both values print as null when no ConsentManager instance exists;
            // the string is returned, not logged.
            val storedConsent = ConsentManager.instance?.consentGiven
            val isReady = ConsentManager.instance?.isConsentReady
            "checkConsentStatus: isRequestAd: $storedConsent, isReady: $isReady"
        }

        14 -> logDebug { "showBannerAd: to show" }

        // Each recorder scales minValueStep by its day count, e.g. the week recorder gets 7 ×
        // minValueStep and 7.
        15 -> TimedAdValueRecorder(
            "ad_day_value",
            TimedAdValueRecorder.minValueStep * 1,
            1
        )

        16 -> TimedAdValueRecorder(
            "ad_week_value",
            TimedAdValueRecorder.minValueStep * 7,
            7
        )

        17 -> TimedAdValueRecorder(
            "ad_month_value",
            TimedAdValueRecorder.minValueStep * 30,
            30
        )

        // Thresholds are fractions of valueStep matching the key suffixes, e.g. a valueStep of
        // 1000 gives 10, 50, 100 and 500.
        18 -> AdValueRecorder(AdValueRecorder.valueStep / 100, "ad_value_rmb_p01")
        19 -> AdValueRecorder(AdValueRecorder.valueStep / 20, "ad_value_rmb_p05")
        20 -> AdValueRecorder(AdValueRecorder.valueStep / 10, "ad_value_rmb_p10")
        21 -> AdValueRecorder(AdValueRecorder.valueStep / 2, "ad_value_rmb_p50")
        22 -> logDebug { "showBannerAd: to show" }

        23 -> logDebug { "CollageSaveTT:: showBannerAd: to show" }

        24 -> {
            EventLogger.logEvent("image_edit_save_click_pic_close", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let {
                it.a.f(null, null, "image_edit_save_click_pic_close", false)
            }
            Unit
        }

        25 -> logDebug { "dataUpdateListener: getInterstitialImport finish" }

        26 -> logDebug { "CollageTT:: finish: getInterstitialPlayback finish" }

        27 -> {
            // A missing config or key falls back to 0.
            val healthMax = MediaUtils.adConfig?.getLong("user_chat_version") ?: 0L
            // The last filter index (size minus one, so -1 for an empty list) is passed with the
            // config value to k_2.i, and the Long result is truncated to Int.
            ChatFilters.filters.run { size - 1 }.let {
                k_2.i(healthMax, it.toLong())
            }.toInt()
        }

        // A new empty map is returned on every call.
        28 -> ConcurrentHashMap<Any, Any>()
        else -> "BillingTT:: checkInterstitialShow: getDismissDifTime: " +
            (SystemClock.elapsedRealtime() - InterstitialAdManager.lastCloseTime)
    }
}
