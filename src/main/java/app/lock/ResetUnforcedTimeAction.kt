/*
 * Sets or clears the unforced-time deadline in c_2.i.unforcedTime, saves the same value to the
 * unforced_time pref, then calls refreshState on the LockForceAssist. Case 0 zeroes the deadline
 * and turns watching off; any other case sets a new deadline and calls startWatching.
 */
package app.lock

import app.function.OneArgFunction as l_2
import app.lockassist.LockForceAssist
import android.os.SystemClock
import app.storage2.AppPrefs
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2

class ResetUnforcedTimeAction(
    val presenter: LockForceAssist,
    val caseIndex: Int,
) : l_2 {
    override fun invoke(p1: Any): Any {
        p1 as Boolean
        return when (caseIndex) {
            0 -> {
                c_2.i.unforcedTime = 0L
                AppPrefs.putPref(0L, "unforced_time")
                presenter.watching = false
                presenter.refreshState()
                Unit
            }
            else -> {
                // Unforced time ends two days from the current clock value
                var elapsed = 0L
                val base = e_2.b
                if (base != 0L) {
                    elapsed = SystemClock.elapsedRealtime() - e_2.c + base
                }
                // 172,800,000 ms is 48 × 3,600,000; with elapsed 1,000 the deadline becomes
                // 172,801,000.
                val twoDaysMs = 172800000L
                val endTime = elapsed + twoDaysMs
                c_2.i.unforcedTime = endTime
                AppPrefs.putPref(endTime, "unforced_time")
                presenter.startWatching()
                presenter.refreshState()
                Unit
            }
        }
    }
}
