/*
 * Every ListenableFuture method forwards to one SettableFuture, so whatever sets, fails or cancels
 * underlying decides what get, isDone and the listeners see.
 */
package app.work.coroutine

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

/**
 * A future that a coroutine completes through underlying; waiters see the value it sets.
 */
class FutureHolder<T> : ListenableFuture<T> {
    @JvmField
    val underlying: SettableFuture<T> = SettableFuture.create()

    override fun addListener(listener: Runnable, executor: java.util.concurrent.Executor) =
        underlying.addListener(listener, executor)

    /**
     * Once cancelled, underlying ignores a later set, and get throws CancellationException.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = underlying.cancel(mayInterruptIfRunning)

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun isDone(): Boolean = underlying.isDone

    /**
     * Blocks until underlying is set, failed or cancelled.
     */
    override fun get(): T = underlying.get()

    override fun get(timeout: Long, unit: TimeUnit): T = underlying.get(timeout, unit)
}
