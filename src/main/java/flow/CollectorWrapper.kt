package flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value on to [collector]; kind 0 passes every value unchanged.
 */
class CollectorWrapper(val collector: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
