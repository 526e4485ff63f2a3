package app.completion

import Oa.k_2
import S0.l_2
import Xa.h_2
import a0.H_2
import a0.j_2
import java.util.concurrent.CancellationException

/**
 * Completion handler whose action depends on kind; any value other than 0, 1 or 2 takes the last
 * branch.
 */
class CompletionCallback(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        when (kind) {
            0 -> {
                // Resume the continuation with Unit, whatever the outcome
                (target as k_2<Unit>).resumeWith(Result.success(Unit))
            }
            1 -> {
                // Mirror the job's outcome into the future
                val e = p1
                val holder = target as l_2
                if (e == null) {
                    // On success nothing is set here: the future must already be done, or this
                    // throws IllegalArgumentException.
                    require(holder.a.isDone)
                } else if (e is CancellationException) {
                    holder.a.cancel(true)
                } else {
                    // Unwrap the cause if there is one
                    val exception = e.cause ?: e
                    holder.a.k(exception)
                }
            }
            2 -> {
                (target as h_2).d()
            }
            else -> {
                // Publish the failure, if any, and unregister the file
                val e = p1
                if (e != null) (target as H_2).g.g(null, j_2(e))
                // Runs on both success and failure, under the shared H_2.k lock.
                synchronized(H_2.k) { H_2.j.remove((target as H_2).c().absolutePath) }
            }
        }
    }
}
