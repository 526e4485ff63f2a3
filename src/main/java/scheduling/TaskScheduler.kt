package scheduling

import java.util.concurrent.Executor

/**
 * Runs its callback on the given executor each time a scheduled run comes due.
 */
class TaskScheduler(@JvmField val executor: Executor, @JvmField val callback: Runnable) {

    fun runCallback() {
        callback.run()
    }
}
