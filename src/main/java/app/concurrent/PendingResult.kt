package app.concurrent

import java.util.concurrent.CompletableFuture

/** A result that comes later: whoever has it calls resolve (or fail), and waiters get it. */
open class PendingResult : CompletableFuture<Any?>() {

    fun resolve(value: Any?) {
        complete(value)
    }

    fun fail(error: Throwable) {
        completeExceptionally(error)
    }
}
