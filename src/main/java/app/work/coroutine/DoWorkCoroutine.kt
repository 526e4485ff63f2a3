/*
 * Runs the worker's doWork as a coroutine body and completes the worker's future with the result
 * or with any thrown Throwable. The suppression lets it reach that future, which is not public.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.work.coroutine

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class DoWorkCoroutine(
    private val coroutineWorker: CoroutineWorker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = coroutineWorker.doWork()
            coroutineWorker.future.set(result)
        } catch (th: Throwable) {
            coroutineWorker.future.setException(th)
        }
    }
}
