package handlers

import app.function.NoArgFunction

/**
 * Debug text for the home discount countdown: whether the remaining time shows, and the hours,
 * minutes and seconds left.
 */
class CountdownLogMessage(
    val showRemainingTime: Boolean,
    val hours: Long,
    val minutes: Long,
    val seconds: Long,
) : NoArgFunction {

    override fun invoke(): Any =
        "HomeActivityTT:: refreshTimeDisplay: isShow: $showRemainingTime, time: $hours:$minutes:$seconds"
}
