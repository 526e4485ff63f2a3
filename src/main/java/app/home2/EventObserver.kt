/*
 * Dispatches each D_2 callback to one of five behaviours, chosen by the mode given at
 * construction. Mode 0 feeds finished downloads back into recommended items, mode 1 re-shows the
 * lock screen over a visible secret screen, mode 2 gates and tries a switch ad when an activity
 * comes forward, mode 3 loads the discount config and starts a limited-time countdown, and any
 * other mode forwards a pause flag to the ads. Every branch casts data to the type it expects, so
 * a payload of the wrong type throws ClassCastException. State is shared through singletons:
 * AdRouter.lastLoadTime is read by the mode 2 interval gate and written after each successful ad,
 * and DiscountCountdown.config is filled once and reused by later mode 3 calls.
 */
package app.home2

import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.D_2
import app.ads2.AdRouter
import app.ads2.AdsInitializerHolder
import app.config.AdLauncher
import app.discount.DiscountCountdown
import app.discount.LimitTimeConfig
import app.discount.LimitTimeLogMessage
import app.discount.LimitTimeLogProvider
import app.download.DownloadItem
import app.download.DownloadStatus
import app.gallery.scope.ActionHandler
import app.media.helper.MediaHelper
import app.media.util.MediaUtils
import app.recommend.RecommendItem
import app.storage2.AppPrefs
import app.billing.BillingLifecycle
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.common.BaseApplication
import com.brisafen.lock.LockActivity
import com.brisafen.secret.ui.SecretActivity
import configstore.ConfigStore
import java.util.Calendar
import logging.LoggerRegistry
import org.json.JSONObject
import dialog.ScoreDialog as RatingPrompt

class EventObserver(val mode: Int) : D_2<Any> {

    /**
     * Application-scoped construction always selects mode 3, the discount branch.
     */
    constructor(application: BaseApplication) : this(3)

    /**
     * The payload type depends on mode: DownloadItem for 0, Activity for 1 and 2, and Boolean for
     * 3 and every other mode.
     */
    override fun a(data: Any) {
        when (mode) {
            0 -> {
                val item = data as DownloadItem
                // Only downloads registered in RecommendDownloader.downloads under their URL are
                // handled; an unknown URL makes the call do nothing.
                val bean = RecommendDownloader.downloads[item.url] as RecommendItem?
                if (bean != null) {
                    val status = item.status
                    // Media from a successful download is copied only when the item has none yet,
                    // so an existing value is never replaced; other statuses leave media
                    // unchanged.
                    if (status === DownloadStatus.SUCCESS && bean.media == null) {
                        bean.media = item.mediaData
                    }

                    // The item is passed on for every status, not only on success.
                    RecommendDownloader.executor.x(bean)
                }
            }

            1 -> {
                val activity = data as Activity
                // The lock screen starts only while SecretActivity reports itself visible and both
                // MediaHelper flags are false; either flag being set suppresses it.
                if (SecretActivity.isVisible &&
                    !MediaHelper.sharedFlagOne &&
                    !MediaHelper.sharedFlagTwo) {
                    val intent = Intent(activity, LockActivity::class.java)
                    intent.putExtra("is_from_restart_tag", true)
                    activity.startActivity(intent)
                    // Passing 0, 0 removes the enter and exit animations, so the lock screen
                    // appears at once.
                    activity.overridePendingTransition(0, 0)
                }
            }

            2 -> {
                val activity = data as Activity
                logDebug { "Admob_OpenAd:: showOpenAd: $activity" }
                val openAdConfig = MediaUtils.adConfig
                // A null config gives an interval of 0. Example: interval 30000, last ad at 100000
                // and now 120000 give 20000 < 30000, so the ad is intercepted.
                val openInterval = openAdConfig?.getLong("open_show_interval") ?: 0L
                val openAdTime = AdRouter.lastLoadTime
                val now = SystemClock.elapsedRealtime()
                val intervalNotReached = now - openAdTime < openInterval
                val nowTimeStart = SystemClock.elapsedRealtime()
                // Second gate: the ad may show only once the clock has passed
                // RatingPrompt.nextPromptTime; at or before it, the call is intercepted with the
                // score event.
                val adShowTimeStart = RatingPrompt.nextPromptTime
                val adShowIntervalStart = nowTimeStart > adShowTimeStart

                // The gates are checked in order, so the interval interception wins when both
                // apply; each interception passes its event name to a0_2.s and logs it on the
                // analytics instance when one is present.
                if (intervalNotReached) {
                    // The event name embeds the interval, e.g. open_show_time_intercept_30000 for
                    // an interval of 30000.
                    val eventName = "open_show_time_intercept_$openInterval"
                    a0_2.s(null, eventName)
                    val firebase = AnalyticsHolder.analytics
                    firebase?.logEvent(eventName, null)
                } else if (!adShowIntervalStart) {
                    a0_2.s(null, "open_show_time_intercept_score")
                    val firebase = AnalyticsHolder.analytics
                    firebase?.logEvent("open_show_time_intercept_score", null)
                } else {
                    val placementSet = AdRouter.placements
                    val currentClass = activity.javaClass
                    val currentScreenName = currentClass.getSimpleName()
                    // A null placement set counts as containing the screen, so no ad is tried;
                    // otherwise an activity whose simple class name is listed is skipped, as is
                    // every call once AdRouter.initialized is true.
                    val hasScreenName = placementSet?.contains(currentScreenName) ?: true
                    if (!hasScreenName && !AdRouter.initialized) {
                        val switchFirstConfig = MediaUtils.adConfig
                        val priorityVal = switchFirstConfig?.getLong("switch_open_native_priority") ?: 0L
                        // A switch_open_native_priority of 1 puts the native ad first; any other
                        // value, including a null config, starts with the interstitial.
                        val isSwitchFirst = priorityVal == 1L
                        val adLoaded = if (isSwitchFirst) {
                            AdLauncher.loadNativeAd(activity, AdRouter.adConfig.nativeScreenAdUnitId, "switchFirst", null)
                        } else {
                            false
                        }

                        // Fallback chain: with priority 1 the order is native switchFirst, then
                        // interstitial; otherwise it is interstitial, then native switchLast. The
                        // first call that returns true ends the chain.
                        val intAdLoaded = if (!adLoaded) {
                            AdsInitializerHolder.showInterstitial(
                                activity,
                                AdRouter.adConfig.interstitialAdUnitId,
                                null
                            )
                        } else {
                            adLoaded
                        }

                        // With priority 1 there is no trailing native attempt, because the native
                        // ad was already tried first.
                        val finalAdloaded = if (!intAdLoaded && !isSwitchFirst) {
                            AdLauncher.loadNativeAd(activity, AdRouter.adConfig.nativeScreenAdUnitId, "switchLast", null)
                        } else {
                            intAdLoaded
                        }

                        // Only a successful attempt restarts the interval read by the gate at the
                        // top of this branch; failed attempts leave lastLoadTime unchanged.
                        if (finalAdloaded) {
                            AdRouter.lastLoadTime = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }

            3 -> {
                // Only a true payload runs the discount logic; false does nothing in this branch.
                if (data as Boolean) {
                    // Config loading and timer start are skipped while the countdown is paused or
                    // after a purchase, but the isActive check at the end of the branch still
                    // runs.
                    if (!DiscountCountdown.isPaused && !BillingLifecycle.isPurchased) {
                        // The config is parsed once and cached on DiscountCountdown; when parsing
                        // yields null, the next call tries again.
                        if (DiscountCountdown.config == null) {
                            val adConfig = MediaUtils.adConfig
                            var contentStr = ""
                            val configValue: String?
                            if (adConfig != null) {
                                // Active value first, then the defaults
                                val firebaseConfig = adConfig.parameterHandler
                                val cache = firebaseConfig.activatedCache
                                // An active value is handed to the listeners. If it is missing,
                                // the default is used. If that is missing too, the missing String
                                // is logged and the value is empty.
                                var cacheString = ConfigStore.getStringFromCache(cache, "one_time_discount_config")
                                if (cacheString != null) {
                                    val json = cache.currentConfig()
                                    firebaseConfig.notifyListeners("one_time_discount_config", json)
                                } else {
                                    cacheString = ConfigStore.getStringFromCache(firebaseConfig.defaultsCache, "one_time_discount_config")
                                    if (cacheString == null) {
                                        ConfigStore.logMissingValue("one_time_discount_config", "String")
                                        cacheString = ""
                                    }
                                }
                                configValue = cacheString
                            } else {
                                // Without an ad config the value is null, contentStr stays empty,
                                // and the cached config ends up null.
                                configValue = null
                            }

                            if (configValue != null && configValue.length != 0) {
                                contentStr = configValue
                            }
                            logDebug { "getLimitTimeConfig: firebaseKey: one_time_discount_config, contentStr: $contentStr" }

                            var config: LimitTimeConfig? = null
                            if (contentStr.length > 0) {
                                try {
                                    val jsonObject = JSONObject(contentStr)

                                    val showDiscount = jsonObject.optBoolean("isShowDiscount")
                                    val countdownTime = jsonObject.optInt("countdownTime")
                                    val startDay = jsonObject.optInt("startDay")
                                    val continueDay = jsonObject.optInt("continueDay")
                                    val startTime = jsonObject.optLong("startTime")
                                    val endTime = jsonObject.optLong("endTime")
                                    // validDay defaults to 30 when the key is absent; other
                                    // missing keys read as false or 0.
                                    val validDay = jsonObject.optInt("validDay", 30)
                                    config = LimitTimeConfig(
                                        showDiscount,
                                        countdownTime,
                                        startDay,
                                        continueDay,
                                        startTime,
                                        endTime,
                                        validDay
                                    )
                                } catch (e: Exception) {
                                    // A malformed string is treated like an absent config.
                                    e.printStackTrace()
                                    config = null
                                }
                            }

                            DiscountCountdown.config = config
                        }

                        val currentConfig = DiscountCountdown.config
                        val keyName = "limit_day_record"
                        val defaultValue = 0
                        // The stored limit_day_record value, 0 when unset, is what the day-range
                        // check and both timers receive.
                        val intValue = AppPrefs.getPref(defaultValue, keyName) as Int
                        val calendar = Calendar.getInstance()
                        // Calendar fields 13, 12, 11 and 14 are second, minute, hour of day and
                        // millisecond; clearing them gives today's local midnight.
                        calendar.set(13, 0)
                        calendar.set(12, 0)
                        calendar.set(11, 0)
                        calendar.set(14, 0)
                        val todayStart = calendar.getTimeInMillis()

                        val firstDayTime = AppPrefs.getPref(-1L, "first_day_record") as Long

                        val diffTime = todayStart - firstDayTime
                        val days = diffTime / 86400000L
                        // Day numbers start at 1 on the recorded first day: a first_day_record at
                        // midnight three days before today gives diffTime 259200000, days 3 and
                        // todayDayNumber 4.
                        val todayDayNumber = 1L + days

                        val logDispatcher = LoggerRegistry.logDispatcher
                        val logProvider = LimitTimeLogMessage(intValue, todayDayNumber, todayStart)
                        logDispatcher.logDebugLazy(logProvider)
                        logDebug { "triggerLimitTime: oneTimeConfig: $currentConfig" }

                        // The one-time window, when current, takes precedence over the day range
                        var oneTimeHandled = false
                        if (currentConfig != null && currentConfig.isShowDiscount) {
                            val currentTimeLong = System.currentTimeMillis()
                            // The bounds are inclusive and use wall-clock time: startTime 1000,
                            // endTime 5000 and a current time of 3000 fall inside the window.
                            if (currentConfig.startTime <= currentTimeLong && currentTimeLong <= currentConfig.endTime) {
                                // The window is marked handled as soon as it is current, even when
                                // the SKUs are missing, so the day-range branch below is skipped
                                // for the whole window.
                                oneTimeHandled = true
                                // This timer needs both one_time_purchase and
                                // one_time_purchase_off; otherwise LimitTimeLogProvider(0) is
                                // logged and no timer starts.
                                if (DiscountCountdown.hasSku("one_time_purchase") && DiscountCountdown.hasSku("one_time_purchase_off")) {
                                    // countdownTime is in minutes: 15 gives 900000 ms.
                                    val doubleRemainingMillis = currentConfig.countdownTime * 60000L
                                    val startAction = ActionHandler(6)
                                    // The timer's result becomes DiscountCountdown.isActive, which
                                    // decides the call at the end of the branch.
                                    DiscountCountdown.isActive = DiscountCountdown.startTimer(
                                        intValue,
                                        doubleRemainingMillis,
                                        "festival",
                                        false,
                                        startAction
                                    )
                                    logDebug { "triggerLimitTime: isInOneTimeDiscount: " + DiscountCountdown.isActive }
                                } else {
                                    val triggerReason = LimitTimeLogProvider(0)
                                    logDispatcher.logDebugLazy(triggerReason)
                                }
                            }
                        }

                        if (!oneTimeHandled && currentConfig != null && currentConfig.isShowDiscount) {
                            val endDay = currentConfig.continueDay
                            val startDay = currentConfig.startDay
                            // The day range is inclusive: startDay 2 and continueDay 3 accept
                            // stored values 2, 3 and 4. todayDayNumber must also not exceed
                            // validDay, so day 31 fails the default of 30.
                            if (intValue <= endDay + startDay - 1 && startDay <= intValue && todayDayNumber <= currentConfig.validDay) {
                                // Unlike the one-time window, only one_time_purchase_off is
                                // required here; the timer is labelled start and receives
                                // DiscountCountdown.isEnabled instead of false.
                                if (DiscountCountdown.hasSku("one_time_purchase_off")) {
                                    val remainingDayMillis = currentConfig.countdownTime * 60000L
                                    val triggerTitle = "start"
                                    val isModelThree = DiscountCountdown.isEnabled
                                    val finishAction = ActionHandler(7)
                                    DiscountCountdown.isActive = DiscountCountdown.startTimer(
                                        intValue,
                                        remainingDayMillis,
                                        triggerTitle,
                                        isModelThree,
                                        finishAction
                                    )
                                    logDebug { "triggerLimitTime: isInFestivalLimit: " + DiscountCountdown.isActive }
                                } else {
                                    val triggerReason = LimitTimeLogProvider(1)
                                    logDispatcher.logDebugLazy(triggerReason)
                                }
                            }
                        }
                    }

                    // isActive may still hold a value from an earlier call, so true is passed to
                    // limitCounters whenever it is set, even when this call started no timer.
                    if (DiscountCountdown.isActive) {
                        DiscountCountdown.limitCounters.x(true)
                    }
                }
            }

            else -> {
                // Any mode other than 0 to 3 forwards its Boolean payload to
                // AdsInitializerHolder.setAdsPaused.
                val booleanValue = data as Boolean
                AdsInitializerHolder.setAdsPaused(booleanValue)
            }
        }
    }
}

// Builds the message once and hands it to every registered tree
private inline fun logDebug(message: () -> String) {
    // Nothing is built when the dispatcher is not loggable.
    if (LoggerRegistry.logDispatcher.isLoggable()) {
        var text: String? = null
        for (tree in LoggerRegistry.trees) {
            // The lambda runs at most once, at the first loggable tree. Trees before it get a null
            // text, later trees reuse the built string, and 3 is the debug priority of
            // android.util.Log.
            if (text == null && tree.isLoggable()) {
                text = message()
            }
            tree.log(3, text, null)
        }
    }
}
