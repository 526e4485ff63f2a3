package torrivan

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors of the helper's flow role.
 */
class Sa {

    /**
     * Passes values to downstream while it is in use; after releaseIntercepted it takes no more.
     */
    class p_2(val downstream: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
        private var released = false

        override suspend fun emit(value: Any?) {
            check(!released) { "Flow collector used after it was released" }
            downstream.emit(value)
        }

        fun releaseIntercepted() {
            released = true
        }
    }
}
