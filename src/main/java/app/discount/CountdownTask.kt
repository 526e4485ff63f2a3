/*
 * Recomputes the countdown on each timer tick from the shared trigger time and passes the
 * remaining millis to the callback.
 */
package app.discount

import app.function.OneArgFunction
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTask(
    val triggerRef: Ref.LongRef,
    val durationMillis: Long,
    val callback: OneArgFunction,
) : TimerTask() {
    override fun run() {
        logMsg { "run: onPeriodGet" }

        DiscountCountdown.updateRemaining(triggerRef.element, durationMillis, callback)
    }
}
