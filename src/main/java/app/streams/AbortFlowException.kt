package app.streams

import java.util.concurrent.CancellationException

/**
 * Thrown by a collector to stop the stream it collects once it needs no more values. [owner] is
 * the collector that threw it, so only that collector's caller swallows it.
 */
class AbortFlowException(@JvmField val owner: Any) :
    CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
