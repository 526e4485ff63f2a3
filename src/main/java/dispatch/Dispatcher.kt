package dispatch

/**
 * Runs work for the helper in its dispatch role (kind 2) on the thread given.
 */
class Dispatcher(val executor: java.util.concurrent.Executor) {

    fun dispatch(task: Runnable) {
        executor.execute(task)
    }
}
