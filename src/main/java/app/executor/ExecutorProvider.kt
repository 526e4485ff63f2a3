/*
 * Component factory that fetches an Executor qualified by one of four annotations from the
 * container and wraps it with CoroutineLauncher.fromExecutor. The four shared companion instances
 * fix which annotation is used.
 */
package app.executor

import app.callbacks.ActivityHolder
import registrar.ComponentFactory
import components.ComponentContainer
import app.dispatch2.Qualified
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LightExecutor
import app.executors.UiExecutor
import coroutines.CoroutineLauncher
import java.util.concurrent.Executor

class ExecutorProvider(val type: Int) : ComponentFactory {
    /**
     * The container must be an ActivityHolder or the cast throws ClassCastException; type 3 and
     * any value outside 0 to 2 use the UiExecutor qualifier.
     */
    override fun create(component: ComponentContainer): Any {
        val container = component as ActivityHolder
        return when (type) {
            0 -> CoroutineLauncher.fromExecutor(container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java)))
            1 -> CoroutineLauncher.fromExecutor(container.get(Qualified(BlockingExecutor::class.java, Executor::class.java)))
            2 -> CoroutineLauncher.fromExecutor(container.get(Qualified(LightExecutor::class.java, Executor::class.java)))
            else -> CoroutineLauncher.fromExecutor(container.get(Qualified(UiExecutor::class.java, Executor::class.java)))
        }
    }

    companion object {
        @JvmField
        val BACKGROUND = ExecutorProvider(0)

        @JvmField
        val BLOCKING = ExecutorProvider(1)

        @JvmField
        val LIGHTWEIGHT = ExecutorProvider(2)

        @JvmField
        val UI = ExecutorProvider(3)
    }
}
