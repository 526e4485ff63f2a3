package monitor

import android.app.Activity
import android.app.Application
import app.config.LifecycleTracker

/**
 * Follows the application's activities and tells when one is created and when the app as a whole
 * starts, comes back to the front and goes to the background. The counting is LifecycleTracker's
 * (mode 1), registered with the application on construction.
 */
class AppStateMonitor(
    application: Application,
    val onCreate: (Activity) -> Unit,
    val onAppStarted: (Activity) -> Unit,
    val onAppResumed: (Activity) -> Unit,
    val onAppStopped: (Activity) -> Unit
) {
    var startedCount = 0
    var resumedCount = 0

    /**
     * Both start true: before any activity the app counts as paused and stopped, so the first
     * start is reported.
     */
    var pauseSent = true
    var stopSent = true

    /** Set by a reported start, so the next resume is reported as the app's return. */
    var resumePending = false

    init {
        application.registerActivityLifecycleCallbacks(LifecycleTracker(this, 1))
    }
}
