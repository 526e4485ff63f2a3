/*
 * Keeps tasks in a queue under a lock, so only one runs on the wrapped executor at a time. Each
 * task's finally block starts the next, even if the task throws.
 */
package executors

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks handed to it one at a time, in order, on the given executor.
 */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // Starts the queue only when nothing is running; otherwise the running task's finally
            // picks this one up.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun submit(command: Runnable) {
        execute(command)
    }

    fun hasPendingTasks(): Boolean = synchronized(lock) { tasks.isNotEmpty() }

    private fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
