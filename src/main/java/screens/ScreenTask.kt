package screens

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred

/**
 * What becomes of a message that a closed queue never handed on.
 */
class ScreenTask private constructor() {
    companion object {
        /**
         * Fails the reply that the message waits on (a CompletableDeferred) with the queue's
         * cause, or with a cancellation when it was closed normally.
         */
        @JvmField
        val action: (Any, Throwable?) -> Unit = { message, cause ->
            (message as? CompletableDeferred<*>)?.completeExceptionally(
                cause ?: CancellationException("The message queue was closed before the message was handled")
            )
        }
    }
}
