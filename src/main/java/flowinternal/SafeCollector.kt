package flowinternal

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The collector a flow block emits into: each value goes on to [collector] only from the
 * coroutine that collects, and not once that coroutine is cancelled.
 */
class SafeCollector(val collector: FlowCollector<Any?>, val collectContext: CoroutineContext) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val emitContext = currentCoroutineContext()
        emitContext.ensureActive()
        if (emitContext[Job] !== collectContext[Job]) {
            throw IllegalStateException(
                "Flow invariant is violated: emission from another coroutine is detected. " +
                    "Collected in $collectContext, emitted in $emitContext."
            )
        }
        collector.emit(value)
    }

    /** Nothing is held past the collection, so there is nothing to let go. */
    fun releaseIntercepted() {
    }
}
