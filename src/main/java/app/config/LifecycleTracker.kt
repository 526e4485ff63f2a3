/*
 * Routes each activity lifecycle callback to one of several behaviours picked by mode, and casts
 * target to the type that mode expects. Mode 0 feeds an AppComponent's screen and session
 * trackers, posting timestamped tasks to their schedulers and sharing resumed and paused state
 * under the tracker's lock. Mode 1 counts started and resumed activities on an OpenAdState to fire
 * app-level start, resume and stop callbacks. Mode 2 watches the HomeActivity held by a
 * HomeActivityWatcher. Any other mode treats target as a set of intents already passed to
 * handleIntentAnalytics. If target's runtime type doesn't match the mode, the casts throw
 * ClassCastException.
 */
package app.config

import com.google.firebase.FirebaseApp as AppRegistry
import com.google.firebase.analytics.connector.AnalyticsConnector as AnalyticsBridge
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl as AnalyticsBridgeImpl
import com.google.firebase.analytics.connector.internal.OriginRules
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import watch.HomeActivityWatcher
import playback.AppComponent
import com.google.android.gms.measurement.internal.IntentUtils
import com.google.android.gms.measurement.internal.MeasurementHost
import com.google.android.gms.measurement.internal.ReferrerTask
import com.google.android.gms.measurement.internal.ScreenExitTask
import com.google.android.gms.measurement.internal.ScreenInfo
import com.google.android.gms.measurement.internal.ScreenTask
import com.google.android.gms.measurement.internal.ScreenUpdateTask
import com.google.android.gms.measurement.internal.SessionTask
import com.applovin.impl.sdk.utils.b_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.home.ui.activity.HomeActivity
import coroutines.CoroutineLauncher
import logging.LoggerRegistry
import monitor.AppStateMonitor as OpenAdState
import app.gallery.scope.OpenAdTask
import app.gallery.scope.ThreadPool
import app.ads2.ConsentManager
import app.log.LogDispatcher
import java.util.Collections
import java.util.WeakHashMap

class LifecycleTracker(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : Application.ActivityLifecycleCallbacks {

    // Mode 3 remembers the intents it has already handled
    constructor() : this(Collections.newSetFromMap(WeakHashMap<Intent, Boolean>()), 3)

    private fun onActivityPreCreated(activity: Activity) {}
    private fun preDestroyed(activity: Activity) {}
    private fun onActivityPreSaveState(activity: Activity, outState: Bundle?) {}
    private fun prePaused(activity: Activity) {}
    private fun preResumed(activity: Activity) {}
    private fun preStarted(activity: Activity) {}
    private fun preStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                target as AppComponent
                try {
                    target.logger().verbose.log("onActivityCreated")

                    val uri: Uri?
                    val account: Intent? = activity.intent
                    // Returning here still runs the finally block, so the screen tracker is told
                    // of every creation, even one without an intent.
                    if (account == null) return
                    else {
                        val data = account.data
                        // Intent data wins, and the referral_url extra is read only when the data
                        // is missing or not hierarchical.
                        if (data != null && data.isHierarchical) uri = data
                        else {
                            val extras = account.extras
                            if (extras != null) {
                                val referralUrl = extras.getString("com.android.vending.referral_url")
                                // An empty or missing referral_url gives null, so no referrer task
                                // is posted.
                                val referralUri = if (TextUtils.isEmpty(referralUrl)) null else Uri.parse(referralUrl)
                                uri = referralUri
                            } else {
                                uri = null
                            }
                        }

                        // Uri.parse can return an opaque URI such as "mailto:x", on which
                        // getQueryParameter throws, so hierarchy is checked again before reading
                        // the referrer parameter.
                        if (uri != null && uri.isHierarchical) {
                            target.prepare()
                            val string = if (IntentUtils.isSearchIntent(account)) "gs" else "auto"
                            val queryParameter = uri.getQueryParameter("referrer")
                            // This is true for a fresh creation and false when the activity is
                            // restored from saved state.
                            val bool = savedInstanceState == null
                            target.scheduler().post(ReferrerTask(this, bool, uri, string, queryParameter))
                        }
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException in the referrer handling is logged and not rethrown, so
                    // activity creation continues.
                    target.logger().error.logWithValue(e, "Throwable caught in onActivityCreated")
                } finally {
                    target.screenTracker().onActivityCreated(activity, savedInstanceState)
                }
            }

            1 -> {
                (target as OpenAdState).onCreate.invoke(activity)
                if (LogDispatcher.isEnabled()) {
                    // The message is built once, at the first logger, and the same string is
                    // passed to each registered logger; if logging has been disabled by then, null
                    // is passed instead. The other mode 1 callbacks log the same way.
                    var string: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (string == null) {
                            if (LogDispatcher.isEnabled())
                                string = "Admob_OpenAd:: onActivityCreated: activity: " + activity.javaClass.name
                        }
                        logger.log(3, string, null)
                    }
                }
            }

            2 -> return

            else -> {
                val account: Intent? = activity.intent
                // Set.add returns false for an intent already present, so each intent is handled
                // at most once. With the secondary constructor's weak set, entries disappear once
                // their intent is garbage collected.
                if (account != null && (target as MutableSet<Intent>).add(account)) {
                    // Up to API 25 the intent is handled later on the main thread
                    if (Build.VERSION.SDK_INT <= 25) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(b_2(16, this, account))
                    } else handleIntentAnalytics(account)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                target as AppComponent
                val tracker = target.screenTracker()
                synchronized(tracker.lock) {
                    // The comparison is by identity, so destroying an older instance doesn't clear
                    // a newer activity that is recorded as resumed.
                    if (activity === tracker.resumedActivity) tracker.resumedActivity = null
                }

                // The per-activity screen entry is removed only while screen tracking is enabled.
                if ((tracker.host as MeasurementHost).config.isScreenTrackingEnabled()) tracker.screens.remove(activity)
            }

            1 -> {
                if (LogDispatcher.isEnabled()) {
                    var string: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (string == null) {
                            if (LogDispatcher.isEnabled())
                                string = "Admob_OpenAd:: onActivityDestroyed: activity: " + activity.javaClass.name
                        }
                        logger.log(3, string, null)
                    }
                }
            }

            2 -> {
                val smartTv = target as HomeActivityWatcher

                // Only destroying the watched home activity detaches the watcher. Other activities
                // are ignored, and a mode outside 0 to 2 does nothing on destroy.
                if ((smartTv.homeActivity as HomeActivity?) == activity) smartTv.detach()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                target as AppComponent
                val tracker = target.screenTracker()
                synchronized(tracker.lock) {
                    // Set together under the lock, so onActivityResumed never sees resumed and
                    // paused half-updated.
                    tracker.resumed = false
                    tracker.paused = true
                }

                // The time is captured here, so the posted task records when the pause happened,
                // not when the scheduler runs it.
                val elapsedRealtime = SystemClock.elapsedRealtime()

                if (!(tracker.host as MeasurementHost).config.isScreenTrackingEnabled()) {
                    tracker.currentScreen = null
                    tracker.scheduler().post(ScreenTask(tracker, elapsedRealtime, 1))
                } else {
                    val screen = tracker.screenFor(activity)
                    tracker.previousScreen = tracker.currentScreen
                    tracker.currentScreen = null
                    // The outgoing screen moves to previousScreen before currentScreen is cleared,
                    // so the exit task and a later resume can still see which screen was left.
                    tracker.scheduler().post(ScreenExitTask(tracker, screen, elapsedRealtime, 1))
                }

                val session = target.sessionTracker()
                val sessionTime = SystemClock.elapsedRealtime()
                // The session task gets flag 0 here, while onActivityResumed posts it with flag 1.
                session.scheduler().post(SessionTask(session, sessionTime, 0))
            }

            1 -> {
                if (LogDispatcher.isEnabled()) {
                    var string: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (string == null) {
                            if (LogDispatcher.isEnabled())
                                string = "Admob_OpenAd:: onActivityPaused: activity: " + activity.javaClass.name
                        }
                        logger.log(3, string, null)
                    }
                }

                val lifecycle = target as OpenAdState
                // At zero resumed activities, pauseSent is set. The stop fires right away only if
                // nothing is started either. Normally startedCount is still 1 here because
                // onActivityStopped follows onActivityPaused, so the stop is reported from
                // onActivityStopped instead.
                if (--lifecycle.resumedCount == 0) {
                    lifecycle.pauseSent = true
                    if (lifecycle.startedCount == 0 && lifecycle.pauseSent) {
                        lifecycle.onAppStopped.invoke(activity)
                        lifecycle.stopSent = true
                    }
                }
            }

            2 -> {
                val watcher = target as HomeActivityWatcher

                // Only the watched home activity's pause is recorded.
                if ((watcher.homeActivity as HomeActivity?) == activity) watcher.paused = true
            }

            else -> {
                // Only a finishing activity's intent is removed, so an activity that is merely
                // paused keeps its intent marked as handled.
                if (activity.isFinishing) {
                    (target as MutableSet<Intent>).remove(activity.intent)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                target as AppComponent
                val session = target.sessionTracker()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Posted before any screen state changes, so the resume is timed from the start of
                // this callback.
                session.scheduler().post(SessionTask(session, elapsedRealtime, 1))

                val tracker = target.screenTracker()
                synchronized(tracker.lock) {
                    tracker.resumed = true
                    // Only a change of resumed activity clears paused and the pending screen. For
                    // example, if A is paused and then resumed again, resumedActivity is still A
                    // (it is cleared only on destroy), so paused stays true.
                    if (activity !== tracker.resumedActivity) {
                        // Entering the same lock again is allowed because JVM monitors are
                        // reentrant.
                        synchronized(tracker.lock) {
                            tracker.resumedActivity = activity
                            tracker.paused = false
                        }

                        if ((tracker.host as MeasurementHost).config.isScreenTrackingEnabled()) {
                            tracker.pendingScreen = null
                            tracker.scheduler().post(ScreenUpdateTask(tracker, 1))
                        }
                    }
                }

                // Screen tracking is read again outside the lock, so this branch follows the
                // current setting even if it changed since the check above.
                if (!(tracker.host as MeasurementHost).config.isScreenTrackingEnabled()) {
                    tracker.currentScreen = tracker.pendingScreen
                    tracker.scheduler().post(ScreenUpdateTask(tracker, 0))
                } else {
                    val bool = false
                    val screen = tracker.screenFor(activity)
                    // Records the resumed activity's screen, then posts a ScreenTask with flag 0
                    // to the host's resume tracker, where onActivityPaused posts flag 1.
                    tracker.updateScreen(activity, screen, bool)

                    val resumeTracker = (tracker.host as MeasurementHost).resumeTracker()
                    val resumeTime = SystemClock.elapsedRealtime()
                    resumeTracker.scheduler().post(ScreenTask(resumeTracker, resumeTime, 0))
                }
            }

            1 -> {
                // Launched on every resume, before the counters are updated.
                CoroutineLauncher.launch(ThreadPool.ioScope, null, 0, OpenAdTask(activity, null), 3)
                if (LogDispatcher.isEnabled()) {
                    var string: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (string == null) {
                            if (LogDispatcher.isEnabled())
                                string = "Admob_OpenAd:: onActivityResumed: activity: " + activity.javaClass.name
                        }
                        logger.log(3, string, null)
                    }
                }

                val lifecycle = target as OpenAdState
                // Only the first resume after a reported pause acts. Switching from A to B goes A
                // paused (resumed 1→0, pauseSent true), B started (started 2), B resumed (0→1,
                // resumePending false, so no callback, pauseSent cleared), A stopped (started 1).
                // No app-level event fires. After a real background trip, onActivityStarted has
                // set resumePending, so onAppResumed fires once.
                if (++lifecycle.resumedCount == 1 && lifecycle.pauseSent) {
                    if (lifecycle.resumePending) {
                        lifecycle.resumePending = false
                        lifecycle.onAppResumed.invoke(activity)
                    }
                    lifecycle.pauseSent = false
                }
            }

            2 -> {
                val watcher = target as HomeActivityWatcher

                if ((watcher.homeActivity as HomeActivity?) == activity) {
                    watcher.paused = false

                    // When a consent form is pending, it is shown on this home activity if a
                    // ConsentManager exists. The watcher detaches either way, so the pending show
                    // is acted on at most once.
                    if (watcher.pendingShow) {
                        val manager = ConsentManager.instance
                        if (manager != null) {
                            manager.showConsentForm(activity)
                        }
                        watcher.detach()
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (mode) {
            0 -> {
                target as AppComponent
                val tracker = target.screenTracker()

                if ((tracker.host as MeasurementHost).config.isScreenTrackingEnabled() && outState != null) {
                    val screen = tracker.screens.get(activity) as ScreenInfo?
                    if (screen != null) {
                        // The screen id, name and referrer name are nested under one key, and only
                        // for an activity that has a recorded screen while tracking is enabled.
                        val screenBundle = Bundle()
                        screenBundle.putLong("id", screen.id)
                        screenBundle.putString("name", screen.name)
                        screenBundle.putString("referrer_name", screen.referrerName)
                        outState.putBundle("com.google.app_measurement.screen_service", screenBundle)
                    }
                }
            }

            1 -> {
                return
            }

            2 -> {
                return
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // A mode outside 0 to 2 matches no branch here or in onActivityStopped, so it does
        // nothing.
        when (mode) {
            0 -> return

            1 -> {
                if (LogDispatcher.isEnabled()) {
                    var string: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (string == null) {
                            if (LogDispatcher.isEnabled())
                                string = "Admob_OpenAd:: onActivityStarted: activity: " + activity.javaClass.name
                        }
                        logger.log(3, string, null)
                    }
                }
                val state = target as OpenAdState
                // Only going from 0 to 1 started activities after a reported stop counts as
                // returning to the foreground. It fires onAppStarted and sets resumePending, so
                // the next first resume fires onAppResumed.
                if (++state.startedCount == 1) {
                    if (state.stopSent) {
                        state.resumePending = true
                        state.onAppStarted.invoke(activity)
                        state.stopSent = false
                    }
                }
            }

            2 -> {
                return
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> return

            1 -> {
                if (LogDispatcher.isEnabled()) {
                    var string: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (string == null) {
                            if (LogDispatcher.isEnabled())
                                string = "Admob_OpenAd:: onActivityStopped: activity: " + activity.javaClass.name
                        }
                        logger.log(3, string, null)
                    }
                }

                val state = target as OpenAdState
                state.startedCount--
                if (state.startedCount == 0 && state.pauseSent) {
                    state.onAppStopped.invoke(activity)
                    state.stopSent = true
                }
            }

            2 -> {
                return
            }
        }
    }

    companion object {
        // Reports the notification open, and conversion tracking when requested, for intents with analytics data
        @JvmStatic
        fun handleIntentAnalytics(intent: Intent) {
            var string: Bundle? = null

            // Reading the extras bundle can throw a RuntimeException. It is logged, and the intent
            // is treated as having no analytics data.
            try {
                val extras = intent.extras
                if (extras != null) string = extras.getBundle("gcm.n.analytics_data")
            } catch (e: RuntimeException) {
                Log.w(
                    "FirebaseMessaging",
                    "Failed trying to get analytics data from Intent extras.",
                    e,
                )
            }

            // Nothing is reported unless the analytics bundle exists and its google.c.a.e value is
            // exactly "1". A missing key or "0" skips everything, including the call at the end.
            if ((if (string == null) false else "1" == string.getString("google.c.a.e"))) {
                if (string != null) {
                    // Conversion tracking runs only when google.c.a.tc is exactly "1"; any other
                    // value only produces a debug log when that level is enabled.
                    if ("1" == string.getString("google.c.a.tc")) {
                        val scanner = AppRegistry.getInstance().get(AnalyticsBridge::class.java) as AnalyticsBridge?
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Received event with track-conversion=true. Setting user property and reengagement event",
                            )
                        }
                        if (scanner != null) {
                            val string2 = string.getString("google.c.a.c_id")
                            val text = scanner as AnalyticsBridgeImpl
                            if (OriginRules.isAllowedOrigin("fcm")) {
                                // The _ln user property is set to the campaign id only when
                                // OriginRules allows the fcm origin and that property. The _cmp
                                // event below is logged even when these checks fail.
                                if (OriginRules.isAllowedUserProperty("fcm", "_ln")) {
                                    val client = text.service.client as f0_2
                                    client.g(h0_2(client, "fcm", "_ln", string2, 0))
                                }
                            }
                            // The campaign parameter holds the google.c.a.c_id value and may be
                            // null when that key is absent.
                            val params = Bundle()
                            params.putString("source", "Firebase")
                            params.putString("medium", "notification")
                            params.putString("campaign", string2)
                            text.logEvent("fcm", "_cmp", params)
                        } else {
                            Log.w(
                                "FirebaseMessaging",
                                "Unable to set user property for conversion tracking:  analytics library is missing",
                            )
                        }
                    } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Received event with track-conversion=false. Do not set user property",
                        )
                    }
                }
                // This runs for every intent that passed the google.c.a.e check, whether or not
                // conversion tracking applied or the connector was found.
                B_2.x(string, "_no")
            }
        }
    }
}
