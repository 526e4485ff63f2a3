/*
 * Launch screen that either passes content shared or opened from another app straight to
 * HomeActivity, or runs the normal start flow and then opens HomeActivity. The start flow logs a
 * once-per-day start event and decides whether to show an open, reward or native ad. If the
 * remaining wait is long enough, it shows an animated welcome layout until jumpRunnable fires on
 * the main handler. The order is init, then handleIncomingIntent, then checkToDelay, then
 * jumpToMainActivity, which finishes this activity one second later. finish and onDestroy both
 * remove jumpRunnable so a pending jump cannot outlive the screen.
 */
package com.brisafen.welcome

import app.ads2.AdManager
import app.ads2.AdRouter
import analytics.AnalyticsHolder
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Parcelable
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import base.AdLoader
import app.base.BaseActivity
import app.billing.BillingLifecycle
import com.android.billingclient.api.k_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.BaseApplication
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import com.brisafen.home.ui.activity.HomeActivity
import binding.WelcomeBinding
import events.EventLogger
import logging.LoggerRegistry
import app.rules.MediaCache
import app.storage2.AppPrefs
import welcome.WelcomeTextAnimator
import app.media.util.MediaUtils
import java.util.Calendar
import java.util.Locale

class WelcomeActivity() : BaseActivity() {

    companion object {

        const val DEFAULT_STATE: Int = 0

    }

    /**
     * Set only when init decides on a positive delay; finish cancels its pending work.
     */
    private var splashScreen: WelcomeTextAnimator? = null

    /**
     * Lazy, so the loader is first built by whichever of prepare or init runs first, bound to this
     * activity.
     */
    private val adLoader: AdLoader by lazy {
        AdLoader(this@WelcomeActivity)
    }

    /**
     * Kept as one instance because Handler.removeCallbacks matches the exact Runnable object
     * posted in checkToDelay.
     */
    private val jumpRunnable: Runnable = Runnable { jumpToMainActivity() }

    override fun finish() {
        super.finish()
        // Any exception from the animator is swallowed so that removing the jump callback below
        // still runs.
        runCatching {
            splashScreen?.cancelPending()
        }
        MediaUtils.getMainHandler().removeCallbacks(jumpRunnable)
    }

    override fun onDestroy() {
        // Removed before super so a delayed jump cannot start HomeActivity after this activity is
        // destroyed.
        MediaUtils.getMainHandler().removeCallbacks(jumpRunnable)
        super.onDestroy()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val intent: Intent = intent
        val action: String? = intent.action
        val type: String? = intent.type

        LoggerRegistry.dispatcher.debug { "WelcomeActivityTT:: onCreate action: $action, type: $type" }
        // The start flow runs only when no share or open intent was forwarded and this activity is
        // the root of its task; otherwise the else path finishes at once.
        if (!handleIncomingIntent(intent, action, type) && isTaskRoot()) {
            logDebug { "WelcomeActivityTT:: onBaseCreate: sdkInt = " + Build.VERSION.SDK_INT }

            val color = getColor(2131100579)
            applySystemBarColors(color, color)
            // Day of month, for example 15; if the stored value is 14, the event is logged with
            // type "14" and 15 is stored.
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val lastDay: Any = AppPrefs.get(-1, "day_first_open")
            if (lastDay != day) {
                AppPrefs.putPref(day, "day_first_open")
                val b = Bundle()
                b.putString("type", lastDay.toString())
                // On API 24 and above the first entry of the user's locale list is used; older
                // devices use the default locale.
                val local: String = (if (Build.VERSION.SDK_INT >= 24) LocaleList.getDefault().get(0) else Locale.getDefault())
                    .language
                val daLanguage: Any = AppPrefs.get("", "locale_language")
                // The as? cast gives null for a non-String value, so the key may read like
                // "en-null".
                b.putString("key", local + "-" + (daLanguage as? String))
                val rotation = com.bumptech.glide.c_2.y(this@WelcomeActivity)
                val isLandscape: Boolean = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // The real display height is measured again only when none is stored yet or the
                // orientation flag differs from the current request.
                if (com.bumptech.glide.c_2.g_2 == 0 || com.bumptech.glide.c_2.h != isLandscape) {
                    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    if (windowManager != null) {
                        try {
                            // Real display height, including the system bars
                            val defaultDisplay = windowManager.defaultDisplay
                            val displayMetrics = DisplayMetrics()
                            // Reflection calls Display.getRealMetrics, and failures are only
                            // printed, so g_2 may stay 0.
                            Class.forName("android.view.Display")
                                .getMethod("getRealMetrics", DisplayMetrics::class.java)
                                .invoke(defaultDisplay, displayMetrics)

                            com.bumptech.glide.c_2.g_2 = displayMetrics.heightPixels
                            com.bumptech.glide.c_2.h = isLandscape
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                b.putString("custom_param", rotation.toString() + " x " + com.bumptech.glide.c_2.g_2)
                EventLogger.logEvent("start_app2", b, LoggerRegistry.dispatcher)
                AnalyticsHolder.firebaseAnalytics?.logEvent("start_app2", b)
            }
            var delayTime: Long
            // The value -1 is passed to AppPrefs.get and tested here, so that result and purchased
            // users both jump at once with no ad wait.
            if (lastDay == -1 || BillingLifecycle.isPurchased) {
                delayTime = 0L
                jumpToMainActivity()
            } else {
                delayTime = checkToDelay()
                // A short wait is not worth a splash: for example, 1500 becomes 0, while 3000
                // starts the media scan and keeps the layout.
                if (delayTime > 2000L) {
                    logDebug { "WelcomeActivityTT:: onBaseCreate: load_photo" }
                    MediaCache.startScan()
                } else {
                    delayTime = 0L
                }
            }
            // The loader is told whether no splash wait remains.
            adLoader.load(delayTime == 0L)
            // The welcome layout and animator are created only for a positive wait; otherwise the
            // activity shows no content of its own.
            if (delayTime > 0L) {
                val inflater = LayoutInflater.from(this@WelcomeActivity)
                val binding = DataBindingUtil.inflate<WelcomeBinding>(inflater, 2131558789, null, false)
                splashScreen = WelcomeTextAnimator(this@WelcomeActivity, binding, delayTime)
                setContentView(binding.root)
            }
            return
        }
        LoggerRegistry.dispatcher.debug { "WelcomeActivityTT:: onBaseCreate: isTaskRoot = " + isTaskRoot() }
        // Reached when an incoming intent was forwarded or another activity already heads the
        // task.
        finish()
    }

    /**
     * Forwards a shared or opened file to [HomeActivity].
     * Returns true when [HomeActivity] has been started.
     */
    private fun handleIncomingIntent(
        intent: Intent,
        action: String?,
        type: String?,
    ): Boolean {
        // Returns false when action or type is null or empty, so a VIEW intent without a MIME type
        // goes through the normal start flow.
        if (
            action.isNullOrEmpty() ||
            type.isNullOrEmpty() ||
            action == null
        ) return false

        when (action) {
            Intent.ACTION_VIEW -> {
                val newIntent = Intent(this, HomeActivity::class.java)

                // Falls back to the first clip data item when the intent has no data URI.
                val uri: Uri? = intent.data ?: intent.clipData?.getItemAt(0)?.uri

                logDebug {
                    "WelcomeActivityTT:: receiveOpenData: uri: $uri"
                }
                if (uri != null) {
                    try {
                        // takePersistableUriPermission throws when the grant was not persistable;
                        // the error is only printed and the URI is still forwarded.
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The URI goes to HomeActivity through a companion field, not intent extras.
                    HomeActivity.pendingOpenUri = uri
                    startActivity(newIntent)
                    return true
                }
                return false
            }

            Intent.ACTION_SEND,
            Intent.ACTION_SEND_MULTIPLE -> {
                val newIntent = Intent(this, HomeActivity::class.java)
                val pathList: MutableList<Uri> = mutableListOf()

                if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
                    val uris = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                    // Entries that are not Uri instances are skipped.
                    uris?.forEach {
                        (it as? Uri)?.let { uri ->
                            try {
                                contentResolver.takePersistableUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            pathList.add(uri)
                        }
                    }
                } else {
                    val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                    uri?.let {
                        try {
                            contentResolver.takePersistableUriPermission(
                                it,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        pathList.add(it)
                    }
                }
                // An empty list returns false, so init continues with the normal start flow.
                if (pathList.isNotEmpty()) {
                    logDebug {
                        "WelcomeActivityTT:: receiveShareData: pathList.size: ${pathList.size}"
                    }
                    HomeActivity.pendingSharePaths = ArrayList(pathList)
                    logDebug {
                        "WelcomeActivityTT:: receiveShareData: newIntent: $newIntent"
                    }
                    startActivity(newIntent)
                    return true
                }
                return false
            }

            else -> {
                return false
            }
        }
    }

    override fun prepare() {
        adLoader.prepare()
    }

    override fun getThemeResId(): Int {
        return 2132017167
    }

    override fun isDarkTheme(): Boolean {
        return false
    }

    fun checkToDelay(): Long {
        // Milliseconds since the application recorded its start time.
        val delay = SystemClock.elapsedRealtime() - BaseApplication.startElapsedTime
        // The configured start_delay_time2, which is 0 when config is missing, the 100 ms value
        // and the elapsed time feed k_2.g to give the remaining wait used below.
        val delayTime: Long = k_2.g(0L,
            k_2.g(MediaUtils.adConfig?.getLong("start_delay_time2") ?: 0L, 100L) - delay)

        logDebug {
            "WelcomeActivityTT:: checkToDelay: delayTime: $delayTime"
        }
        val openId: String = AdRouter.adConfig.openAdUnitId
        // True unless the open ad is unusable (ads removed or not ready) and the native unit also
        // cannot be shown.
        val isOpenReady: Boolean = !((AdManager.isAdsRemoved() || !AdRouter.getAdStrategy(openId).isAdReady(openId)) &&
                !AdManager.canDisplayAd(AdRouter.adConfig.nativeAdUnitId))
        logDebug {
            "WelcomeActivityTT:: checkToDelay: isOpenReady: $isOpenReady"
        }
        if (isOpenReady) {
            // A config value of exactly 1 tries the native screen before the reward ad; any other
            // value or missing config tries it after.
            val showNativeFirst: Boolean = (MediaUtils.adConfig?.getLong("start_open_native_priority") ?: 0L) == 1L

            var showed: Boolean = false
            if (showNativeFirst) {
                val adIdNative = AdRouter.adConfig.nativeAdUnitId

                val al = { jumpToMainActivity() }

                val nativeReady: Boolean = if (!AdManager.isAdsRemoved()) {
                    if (AdManager.canDisplayAd(adIdNative)) {
                        val i = Intent(this, NativeScreenActivity::class.java)
                        i.putExtra("ad_id_key", adIdNative)
                        i.putExtra("from_tag", "startFirst")
                        startActivity(i)

                        // The jump to HomeActivity happens when the native screen closes, through
                        // this static callback.
                        NativeScreenActivity.onClose = al

                        true
                    } else {
                        // Starts loading the native ad so a later launch may have it ready.
                        AdManager.loadAd(adIdNative)
                        false
                    }
                } else {
                    false
                }

                showed = nativeReady
            }

            if (!showed) {
                // Shows the open ad unit through showRewardAd, and jumps to HomeActivity when it
                // ends.
                showed = AdManager.showRewardAd(this, AdRouter.adConfig.openAdUnitId) {
                    jumpToMainActivity()
                }
            }

            // The native screen is a fallback only when it was not already tried first.
            if (!showed && !showNativeFirst) {
                val adIdNative = AdRouter.adConfig.nativeAdUnitId

                val al = { jumpToMainActivity() }

                val nativeReady: Boolean = if (!AdManager.isAdsRemoved()) {
                    if (AdManager.canDisplayAd(adIdNative)) {
                        val i = Intent(this, NativeScreenActivity::class.java)
                        i.putExtra("ad_id_key", adIdNative)
                        i.putExtra("from_tag", "startLast")
                        startActivity(i)

                        NativeScreenActivity.onClose = al

                        true
                    } else {
                        AdManager.loadAd(adIdNative)
                        false
                    }
                } else {
                    false
                }

                showed = nativeReady
            }

            // Returning 0 tells init to skip the welcome layout, because the ad's callback now
            // performs the jump.
            if (showed) return 0L
        }
        // With no ad shown, a non-positive wait jumps at once; otherwise jumpRunnable is posted
        // with a delay from k_2.i(delayTime, 500L).
        if (delayTime <= 0L) {
            jumpToMainActivity()
        } else {
            MediaUtils.getMainHandler().postDelayed(jumpRunnable, k_2.i(delayTime, 500L))
        }
        return delayTime
    }

    fun jumpToMainActivity() {
        logDebug { "WelcomeActivityTT:: jumpToMainActivity: " }
        try {
            startActivity(Intent(this@WelcomeActivity, HomeActivity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Fallback launch from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
            val baseApp = BaseApplication.instance
            val defaultLaunch = Intent(baseApp, HomeActivity::class.java)
            defaultLaunch.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(defaultLaunch)
        }

        // Finishing is deferred by one second; finish also removes any jump still pending.
        MediaUtils.getMainHandler().postDelayed(Runnable { finish() }, 1000L)
    }

    // Builds the message once and hands it to every registered logger at debug priority.
    private inline fun logDebug(message: () -> String) {
        // The loop is skipped entirely when the dispatcher is not loggable.
        if (LoggerRegistry.dispatcher.isLoggable()) {
            var text: String? = null
            for (logger in LoggerRegistry.loggers) {
                // The message lambda runs at most once, at the first loggable logger, and its text
                // is reused for the rest.
                if (text == null && logger.isLoggable()) {
                    text = message()
                }
                // 3 is the value of android.util.Log.DEBUG.
                logger.log(3, text, null)
            }
        }
    }

}
