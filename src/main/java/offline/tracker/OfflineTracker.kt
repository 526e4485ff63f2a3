/*
 * Measures time since a start point on a monotonic clock, plus a total saved in AppPrefs under
 * tag, and passes it to callback on the main thread once it reaches interval. setResumed(true)
 * restarts the span and calls checkOffline, which reposts checkTask on the main Handler and
 * computes the time on a one-thread coroutine scope.
 */
package offline.tracker

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.billing.BillingLifecycle
import app.dispatch.TaskRunnable
import logging.LoggerRegistry
import app.storage2.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class OfflineTracker(val tag: String, val deadline: Long, val interval: Long, val listener: () -> Unit, val callback: (Long) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    val scope = CoroutineScope(Executors.newFixedThreadPool(1).asCoroutineDispatcher())
    val checkTask: TaskRunnable = TaskRunnable(this, 18)

    var enabled = false

    /**
     * Renames the JVM setter so it does not clash with the setResumed(Boolean) function below.
     */
    @set:JvmName("assignResumed")
    var resumed = false
    var startTime = 0L
    var accumulatedTime = 0L

    /**
     * Runs after the fields above are initialized, so their initializers cannot undo what
     * setResumed sets.
     */
    init {
        setResumed(true)
    }

    fun checkOffline(record: Boolean) {
        // Removing before posting keeps at most one checkTask pending, one second out.
        handler.removeCallbacks(checkTask)
        handler.postDelayed(checkTask, 1000L)

        if (BillingLifecycle.enabled) {
            logDebug { "OfflineTT:: $tag, checkOffline: isInVip" }
            if (record) recordOffline()
            return
        }

        if (!resumed) {
            logDebug { "OfflineTT:: $tag, checkOffline: isInResume false" }
            return
        }

        scope.launch {
            val elapsedTime = getElapsedTime()
            // Example: startTime 10000, saved total 5000 and clock now 70000 give 65000, which
            // passes an interval of 60000.
            if (elapsedTime < interval) return@launch

            scope.launch(context = Dispatchers.Main) {
                callback(elapsedTime)
            }
        }
    }

    fun recordOffline() {
        accumulatedTime = 0L
        startTime = SystemClock.elapsedRealtime()
        AppPrefs.putPrefAsync(getElapsedTime(), tag)
    }

    // Only counts once the deadline has passed.
    fun getElapsedTime(): Long {
        // deadline is compared with wall-clock time, while the span uses elapsedRealtime, which
        // keeps counting through deep sleep.
        return if (System.currentTimeMillis() > deadline) SystemClock.elapsedRealtime() + accumulatedTime - startTime else 0L
    }

    fun setResumed(isResumed: Boolean) {
        LoggerRegistry.root.debug { "setResumed: $isResumed" }

        resumed = isResumed
        if (isResumed) {
            startTime = SystemClock.elapsedRealtime()
            accumulatedTime = AppPrefs.get(0L, tag)
            checkOffline(true)
        } else {
            // Pausing only cancels the pending check; resuming later overwrites startTime and
            // accumulatedTime.
            handler.removeCallbacks(checkTask)
        }
    }
}

// Builds the message once, on the first logger that accepts it, and hands it to every logger.
private inline fun logDebug(message: () -> String) {
    if (LoggerRegistry.root.isLoggable()) {
        var text: String? = null
        for (logger in LoggerRegistry.loggers) {
            if (text == null && logger.isLoggable()) {
                text = message()
            }
            logger.log(3, text, null)
        }
    }
}
