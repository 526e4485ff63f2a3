/*
 * Runs each submitted Runnable at once on the calling thread, with no queue or thread switch.
 */
package app.work.coroutine

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
