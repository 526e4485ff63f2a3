package session

import android.os.SystemClock

/**
 * The vault's open session: keepAlive runs while the vault screen is up, and lock remembers when
 * the password was last confirmed.
 */
object SecretSession {

    class KeepAlive {
        @Volatile
        var running = false
            private set
        var startedAt = 0L
            private set

        fun start() {
            running = true
            startedAt = SystemClock.elapsedRealtime()
        }

        fun stop() {
            running = false
        }
    }

    class Lock {
        @Volatile
        var lastRefresh = 0L
            private set

        fun refresh() {
            lastRefresh = SystemClock.elapsedRealtime()
        }
    }

    @JvmField
    val keepAlive = KeepAlive()

    @JvmField
    val lock = Lock()
}
