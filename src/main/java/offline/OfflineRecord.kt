package offline

import app.function.NoArgFunction

/**
 * Log text for the offline limit worked out at start: how many counted restarts it reflects and
 * the time left, in milliseconds.
 */
class OfflineRecord(val startTimes: Int, val leftTime: Long) : NoArgFunction {

    override fun invoke(): Any = "OfflineTT:: init: startTimes: $startTimes, leftTime: $leftTime"
}
