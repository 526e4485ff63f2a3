package operation

import kotlinx.coroutines.flow.FlowCollector

/**
 * One step of a flow: makes what it will of a value and emits the result to the collector.
 */
fun interface FlowOperation {
    suspend fun apply(value: Any?, collector: FlowCollector<Any?>)
}
