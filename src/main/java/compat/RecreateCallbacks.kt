package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows one activity through its relaunch: whether it started again or was destroyed, and the
 * token it had when the relaunch began.
 */
class RecreateCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    private var activity: Activity? = activity

    @JvmField
    var currentlyRecreatingToken: Any? = null
    @JvmField
    var started = false
    @JvmField
    var destroyed = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) started = true
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }
}
