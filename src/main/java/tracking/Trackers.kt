package tracking

import android.os.SystemClock

/**
 * Time trackers of the collage maker: one for the collage screen as a whole, one for the edits
 * made in it.
 */
object Trackers {

    @JvmField
    val collageTracker = Tracker()

    @JvmField
    val editTracker = Tracker()

    class Tracker {
        var active = false
            private set
        var startTime = 0L
            private set

        fun activate() {
            active = true
            startTime = SystemClock.elapsedRealtime()
        }

        fun reset() {
            active = false
            startTime = 0L
        }

        fun elapsed(): Long = if (active) SystemClock.elapsedRealtime() - startTime else 0L
    }
}
