package torrivan

import kotlinx.coroutines.flow.FlowCollector
import operation.FlowOperation

/**
 * Flow collectors of the helper's flow role.
 */
class Ra {

    /**
     * Hands every value to operation, which emits what it makes of it to downstream.
     */
    class w_2(val downstream: FlowCollector<Any?>, val operation: FlowOperation, val kind: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            operation.apply(value, downstream)
        }
    }
}
