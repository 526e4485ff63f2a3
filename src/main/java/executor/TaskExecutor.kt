package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs short background jobs one after another off the main thread.
 */
object TaskExecutor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
