/*
 * Runs one limited-time discount countdown shared across the app. startTimer loads or records a
 * trigger time in preferences, replaces any running Timer with a one-second CountdownTask, and
 * calls updateRemaining at once; the task then repeats that call on every tick. updateRemaining
 * stores the result in remainingMillis for the dialog. On expiry it clears isActive, resets
 * triggerTimes and cancels the timer.
 */
package app.discount

import app.base.BaseActivity
import app.billing.BillingManager
import app.database.DiscountConfig
import app.function.OneArgFunction
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.storage2.AppPrefs
import com.bumptech.glide.d_2
import java.util.Timer
import kotlin.jvm.internal.Ref

/** Debug log whose message is built only once, and only when logging is enabled. */
internal inline fun logMsg(message: () -> String) {
    if (LogDispatcher.isLoggable()) {
        var text: String? = null
        for (logger in LoggerRegistry.loggers) {
            // isLoggable is checked again before the message is built, and the lambda runs at most
            // once across all loggers.
            if (text == null && LogDispatcher.isLoggable()) {
                text = message()
            }
            logger.log(3, text, null)
        }
    }
}

object DiscountCountdown {
    /**
     * Only one timer exists at a time, because startTimer cancels the previous one before
     * scheduling.
     */
    var timer: Timer? = null

    @JvmField
    var isActive = false
    var isPaused = false
    var remainingMillis: Long = 0L

    var isEnabled = false
    var config: LimitTimeConfig? = null

    val triggerTimes = DiscountConfig(16)
    val limitCounters = DiscountConfig(16)

    @JvmStatic
    fun hasSku(sku: String): Boolean {
        // Returns false until product details have been loaded.
        val list = BillingManager.productDetailsList ?: return false
        return list.any { it.productId == sku }
    }

    fun showDialogIfEnabled(activity: BaseActivity): Boolean {
        // The check uses isActive, not isEnabled.
        if (isActive) {
            val discountDlg = DiscountDialog(activity)
            d_2.G(discountDlg)
            return true
        }
        return false
    }

    fun updateRemaining(triggerTime: Long, durationMillis: Long, callback: OneArgFunction): Boolean {
        val currentMillis = System.currentTimeMillis()

        // Example: a 3,600,000 ms window triggered 600,000 ms ago leaves 3,000,000 ms. A trigger
        // time in the future makes remaining larger than the window, and that also counts as
        // expired.
        var remaining = durationMillis - (currentMillis - triggerTime)
        val isOutOfRange = remaining < 0 || remaining > durationMillis
        if (isOutOfRange) {
            remaining = 0L
            isActive = false

            val nextTriggerTime = 0L
            triggerTimes.setValue(nextTriggerTime)

            timer?.cancel()
        }

        remainingMillis = remaining

        callback.invoke(remaining)

        // Exactly zero remaining returns false. Because zero is in range, it leaves isActive and
        // the timer untouched.
        val stillRunning = remaining != 0L
        return stillRunning
    }

    fun startTimer(t: Int, durationMillis: Long, period: String, startFlag: Boolean, callback: OneArgFunction): Boolean {
        val triggerRef = Ref.LongRef()
        val triggerRefPrefKey = "limit_trigger_time_${period}_$t"
        
        // -1 is the default when no trigger time has been saved for this period and t.
        triggerRef.element = AppPrefs.getPref(-1L, triggerRefPrefKey) as Long
        val isInvalid = triggerRef.element == -1L
        if (isInvalid) {
            if (startFlag) {
                // Countdown never started: report nothing remaining.
                val nextLimitDay = 0L
                callback.invoke(nextLimitDay)
                return false
            } else {
                // Otherwise the countdown starts now, and the start time is saved so that later
                // calls resume from it.
                triggerRef.element = System.currentTimeMillis()
                AppPrefs.putPref(triggerRef.element, triggerRefPrefKey)
            }
        }

        logMsg { "startTimer: triggerTime: ${triggerRef.element}" }

        timer?.cancel()
        timer = Timer().also { it.schedule(CountdownTask(triggerRef, durationMillis, callback), 1000L, 1000L) }

        // Runs once straight away, so the callback gets a value before the first tick one second
        // later.
        val result = updateRemaining(triggerRef.element, durationMillis, callback)
        return result
    }
}
