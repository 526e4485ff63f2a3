package app.clocks

import android.os.SystemClock

/**
 * A monotonic clock: milliseconds since boot, deep sleep included, so setting the time does not
 * move it.
 */
class TickSource {
    fun getTime(): Long = SystemClock.elapsedRealtime()
}
