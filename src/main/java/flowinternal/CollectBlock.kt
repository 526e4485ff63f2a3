package flowinternal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * Collects a channel flow: starts its producer in the given scope and hands every value it sends
 * on to [collector].
 */
@OptIn(InternalCoroutinesApi::class)
class CollectBlock(val source: ChannelFlow<*>, val collector: FlowCollector<Any?>, val completion: Any?) {

    suspend fun invoke(scope: CoroutineScope) {
        collector.emitAll(source.produceImpl(scope))
    }
}
