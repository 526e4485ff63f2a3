package queue

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel

/**
 * The unbounded message queue of an actor: messages are offered while it is open; once closed,
 * the ones still queued can be taken out with [poll].
 */
class CropChangeListener {
    @JvmField
    val channel: Channel<Any> = Channel(Channel.UNLIMITED)

    fun offer(message: Any): Boolean = channel.trySend(message).isSuccess

    /**
     * Closes the queue with cause. With cancel the queued messages are dropped too.
     */
    fun close(cause: Throwable?, cancel: Boolean): Boolean {
        if (cancel) {
            channel.cancel(cause as? CancellationException ?: CancellationException(cause?.message).also { it.initCause(cause) })
            return true
        }
        return channel.close(cause)
    }

    /**
     * The oldest queued message, or a [MediaListViewModel] when none is queued.
     */
    fun poll(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrThrow() else MediaListViewModel(result.exceptionOrNull())
    }
}
