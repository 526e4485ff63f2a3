/*
 * Keeps AppUtils.activities in step with the Android activity lifecycle. An activity is added when
 * it is created and again when it is started, and removed when it is destroyed, with a debug log
 * line at each of those three points. Because the set is a HashSet, the second add of the same
 * activity changes nothing, so one destroy is enough to remove it. The resume, pause, stop and
 * state-saving callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import logging.LoggerRegistry
import logging.LogTree as LogPrinter

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // the message is built once, then handed to every registered printer
        if (LogPrinter.isLoggable()) {
            var message: String? = null
            for (printer in LoggerRegistry.printers) {
                if (message == null && LogPrinter.isLoggable()) {
                    message = "onActivityCreated: activity: $activity"
                }
                printer.log(Log.DEBUG, message, null)
            }
        }
        AppUtils.activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (LogPrinter.isLoggable()) {
            var message: String? = null
            for (printer in LoggerRegistry.printers) {
                if (message == null && LogPrinter.isLoggable()) {
                    message = "onActivityStarted: activity: $activity"
                }
                printer.log(Log.DEBUG, message, null)
            }
        }
        // Adding again on start also picks up an activity whose creation happened before these
        // callbacks were registered.
        AppUtils.activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (LogPrinter.isLoggable()) {
            var message: String? = null
            for (printer in LoggerRegistry.printers) {
                if (message == null && LogPrinter.isLoggable()) {
                    message = "onActivityDestroyed: activity: $activity"
                }
                printer.log(Log.DEBUG, message, null)
            }
        }
        // After this, the set no longer holds a reference to the destroyed activity.
        AppUtils.activities.remove(activity)
    }
}
