/*
 * Coroutine body that completes the held future with the worker's foreground info; an exception
 * from getForegroundInfo propagates and the future is not set.
 */
package app.work.coroutine

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import kotlinx.coroutines.CoroutineScope

class SetForegroundCoroutine(
    private val future: FutureHolder<ForegroundInfo>,
    private val coroutineWorker: CoroutineWorker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        future.underlying.set(coroutineWorker.getForegroundInfo())
    }
}
