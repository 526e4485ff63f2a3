package futures

import androidx.concurrent.futures.ResolvableFuture

/**
 * Completes a future from a callback once: attempted records that an outcome was offered, and
 * tag, future and cancellation are let go once the future took it.
 */
class FutureCompleter {

    /** The future handed to callers; delegate is the future that takes the outcome. */
    class SafeFuture(@JvmField val delegate: ResolvableFuture<Any?>)

    @JvmField
    var attempted = false

    @JvmField
    var tag: Any? = null

    @JvmField
    var future: SafeFuture? = null

    @JvmField
    var cancellation: ResolvableFuture<Void?>? = null
}
