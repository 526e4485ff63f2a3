/*
 * Starting a load stores the task as current and hands one retry loop to the single worker thread.
 * That loop posts completions and error questions to a Handler on the caller's looper, and only
 * posted code clears current. release sets a volatile flag that the worker checks while it waits
 * for an answer and after each error, then cancels and shuts the executor down.
 */
package app.upstream

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs load tasks one at a time on its own thread and reports each outcome to the task's
 * callback on the thread that started it. An error is retried as the callback's answer says, at
 * most the given number of times.
 */
class LoadRunner(name: String) {

    companion object {
        @JvmField
        val DONT_RETRY = RetryAction(-9223372036854775807L, 2, false)

        @JvmField
        val DONT_RETRY_FATAL = RetryAction(-9223372036854775807L, 3, false)
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name) }
    private var current: LoadTask? = null
    @Volatile
    private var released = false

    fun isLoading(): Boolean = current != null

    fun startLoading(task: ParsingLoadTask, callback: LoadCallback, retries: Int): Long {
        // Falls back to the main looper when the calling thread has none, so each callback call
        // and each clearing of current runs on one looper thread.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        val start = SystemClock.elapsedRealtime()
        current = task
        executor.execute {
            var errorCount = 0
            while (true) {
                try {
                    try {
                        task.load()
                    } catch (e: RuntimeException) {
                        // Wrapping sends a RuntimeException down the same error and retry path as
                        // an IOException.
                        throw IOException(e)
                    }
                    handler.post {
                        current = null
                        val now = SystemClock.elapsedRealtime()
                        callback.onLoadCompleted(task, now, now - start)
                    }
                    return@execute
                } catch (e: IOException) {
                    errorCount++
                    val answered = CountDownLatch(1)
                    val action = AtomicReference<RetryAction?>()
                    handler.post {
                        action.set(callback.onLoadError(task, e, errorCount))
                        answered.countDown()
                    }
                    // Waiting in one-second steps lets release end the wait even if the posted
                    // question is never answered, in which case action stays null.
                    while (!released && !answered.await(1, TimeUnit.SECONDS)) {
                        // Waits for the callback's answer unless the runner is released.
                    }
                    val answer = action.get()
                    // With retries = 2, errors 1 and 2 are retried and error 3 stops, so the task
                    // runs at most three times unless an answer resets the count; answers of type
                    // 2 or 3 stop at once.
                    if (released || answer == null || !answer.isRetry() || errorCount > retries) {
                        handler.post { current = null }
                        return@execute
                    }
                    // A type 1 answer zeroes the count, so the retries limit starts over.
                    if (answer.resetErrorCount) errorCount = 0
                    if (answer.retryDelayMs > 0) Thread.sleep(answer.retryDelayMs)
                }
            }
        }
        // The returned time uses the same elapsedRealtime base that the durations given to the
        // callback are measured from.
        return start
    }

    fun cancelLoading() {
        // With no current task there is nothing to cancel.
        val task = current ?: return
        task.cancelLoad()
    }

    fun release() {
        released = true
        cancelLoading()
        // shutdown does not interrupt a running loop; the released flag ends it at its next error
        // check.
        executor.shutdown()
    }
}
