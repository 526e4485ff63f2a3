package timer

import android.os.SystemClock

/**
 * Time kept by the background remover: how long its screen has been open, and how long it has sat
 * idle.
 */
object EventTimer {

    @JvmField
    val sessionTimer = Timer()

    @JvmField
    val idleTimer = Timer()

    class Timer {
        var running = false
            private set
        private var startedAt = 0L
        var total = 0L
            private set

        fun start() {
            if (running) return
            running = true
            startedAt = SystemClock.elapsedRealtime()
        }

        fun stop() {
            if (!running) return
            running = false
            total += SystemClock.elapsedRealtime() - startedAt
        }
    }
}
