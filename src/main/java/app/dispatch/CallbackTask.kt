package app.dispatch

import scheduling.TaskScheduler

/**
 * Runs the callback of a scheduler (kind 10) on the thread it is submitted to.
 */
class CallbackTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            10 -> (target as TaskScheduler).runCallback()
            else -> (target as Runnable).run()
        }
    }
}
