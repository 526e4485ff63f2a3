package app.completion

import androidx.concurrent.futures.ResolvableFuture
import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Completion handler whose action depends on kind; any value other than 0, 1 or 2 takes the last
 * branch.
 */
class CompletionCallback(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        when (kind) {
            0 -> {
                // Resume the continuation with Unit, whatever the outcome
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            }
            1 -> {
                // Mirror the job's outcome into the future
                val e = p1
                val holder = target as ResolvableFuture<*>
                if (e == null) {
                    // On success nothing is set here: the future must already be done, or this
                    // throws IllegalArgumentException.
                    require(holder.isDone)
                } else if (e is CancellationException) {
                    holder.cancel(true)
                } else {
                    // Unwrap the cause if there is one
                    val exception = e.cause ?: e
                    holder.setException(exception)
                }
            }
            2 -> {
                (target as DisposableHandle).dispose()
            }
            else -> {
                // Publishing a data store's failure and unregistering its file is done inside
                // androidx.datastore's own completion handler.
            }
        }
    }
}
