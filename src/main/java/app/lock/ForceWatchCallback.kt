package app.lock

import app.lockassist.LockForceAssist

/**
 * Main-thread step of the force-clear watcher: kind 0 redraws the countdown each second, kind 1
 * runs once the wait has ended.
 */
class ForceWatchCallback(val assist: LockForceAssist, val kind: Int) : () -> Unit {

    override fun invoke() {
        if (assist.destroyed) return
        when (kind) {
            0 -> assist.refreshState()
            else -> {
                assist.refreshState()
                if (assist.isForcing() && assist.remainingMs() <= 0L) assist.unlockNow()
            }
        }
    }
}
