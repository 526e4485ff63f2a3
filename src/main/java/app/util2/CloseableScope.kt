/*
 * Coroutine scope whose SupervisorJob keeps siblings running when one fails, with uncaught
 * exceptions dropped by ErrorHandler; close cancels every child but leaves the scope usable.
 */
package app.util2

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class CloseableScope(context: CoroutineContext) : CoroutineScope, Closeable {

    override val coroutineContext: CoroutineContext = (SupervisorJob() + context).plus(ErrorHandler(CoroutineExceptionHandler));

    override fun close() {
        coroutineContext[Job]?.run {
            children.forEach(Job::cancel)
        }
    }
}
