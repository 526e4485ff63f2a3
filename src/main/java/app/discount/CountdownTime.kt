package app.discount

import app.function.NoArgFunction

/**
 * The log line for the discount countdown as it starts: the hours, minutes and seconds left.
 */
class CountdownTime(private val hour: Long, private val minutes: Long, private val second: Long) : NoArgFunction {

    override fun invoke(): Any = "startCountdown: hour: $hour, minutes: $minutes, second: $second"
}
