package app.ui.dialog

import app.function.NoArgFunction

/**
 * Debug text for the countdown dialog: the milliseconds and the rounded-up seconds left.
 */
class CountdownLogMessage(val remainingMs: Long, val remainingSec: Long, val kind: Int) : NoArgFunction {

    override fun invoke(): Any = "updateCountdown: remainingMs: $remainingMs, remainingSec: $remainingSec"
}
