package app.streams

import kotlin.jvm.internal.Ref

/**
 * Passes the first value of a stream on to [downstream] and then stops the stream with an abort
 * owned by [downstream]. [consumed] counts the values passed on.
 */
class ForwardingCollector(
    @JvmField val consumed: Ref.IntRef,
    @JvmField val downstream: StreamCollector,
) : StreamCollector {
    override suspend fun emit(value: Any?) {
        consumed.element++
        downstream.emit(value)
        throw AbortFlowException(downstream)
    }
}
