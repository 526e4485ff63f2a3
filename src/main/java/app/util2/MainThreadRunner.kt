package app.util2

import android.os.Looper

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MainThreadRunner {

    /**
     * Runs the block inline on the main thread. From any other thread it is posted to the main
     * dispatcher and re-enters this method, which then runs it inline.
     */
    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block.invoke() else {
            // Shared scope is created once; a thread losing the race uses the stored one.
            var result: CloseableScope? = scope.get()
            while (result == null) {
                val created = CloseableScope(Dispatchers.Main.immediate)
                result = if (scope.compareAndSet(null, created)) created else scope.get()
            }
            result.launch(Dispatchers.Main) {
                runOnMain(block)
            }
        }
    }

    /**
     * Never closed here, so it lives as long as the process.
     */
    private val scope: AtomicReference<CloseableScope> = AtomicReference<CloseableScope>()

    /** Runs a program action on the main thread, as runOnMain does. */
    fun post(action: app.function.NoArgFunction) = runOnMain { action.invoke() }
}
