package session

import android.os.SystemClock

/**
 * Notes when a session began, for the helper in its session role (kind 8).
 */
class SessionTracker {
    val startedAt: Long = SystemClock.elapsedRealtime()

    fun elapsed(): Long = SystemClock.elapsedRealtime() - startedAt
}
