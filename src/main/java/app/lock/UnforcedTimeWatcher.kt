/*
 * Runs a polling loop for LockForceAssist. Each pass posts ForceWatchCallback case 0 to the main
 * thread, sleeps, then sets callback.watching from whether c_2.i.unforcedTime still lies ahead of
 * the computed clock.
 */
package app.lock

import app.lockassist.LockForceAssist
import android.os.SystemClock
import app.util2.MainThreadRunner
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2

// Polls once a second while watching is on and the watcher has not been stopped.
suspend fun UnforcedTimeWatcher(callback: LockForceAssist) {
    var watching = false

    while (true) {
        watching = callback.watching
        if (!watching || callback.stopped) {
            break
        }

        MainThreadRunner.runOnMain(ForceWatchCallback(callback, 0))

        Thread.sleep(1000L)

        val unforcedTime: Long = c_2.i.unforcedTime
        var elapsed = 0L
        val base = e_2.b
        if (base != 0L) {
            elapsed = SystemClock.elapsedRealtime() - e_2.c + base
        }
        val remaining = unforcedTime - elapsed
        callback.watching = remaining > 0L
    }

    // Leaving through stopped while watching is still true skips case 1; case 1 is posted only
    // when watching has turned false.
    if (!watching) {
        MainThreadRunner.runOnMain(ForceWatchCallback(callback, 1))
    }
}
