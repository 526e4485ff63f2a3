package operations

import android.os.SystemClock

/**
 * The image editor's working session: when it started and how long it has run, and the edit
 * operations made in it.
 */
object ActiveOperationManager {

    @JvmField
    val session = Session()

    @JvmField
    val state = State()

    class Session {
        var startedAt = 0L
            private set
        var active = false
            private set

        fun start() {
            startedAt = SystemClock.elapsedRealtime()
            active = true
        }

        fun stop() {
            active = false
        }

        fun elapsed(): Long = if (active) SystemClock.elapsedRealtime() - startedAt else 0L
    }

    class State {
        val operations = ArrayList<String>()

        fun record(operation: String) {
            operations.add(operation)
        }

        fun reset() {
            operations.clear()
        }
    }
}
