package playcore

import java.util.concurrent.Executor

/**
 * The executor that bound components run their work on; null until one is set.
 */
object DefaultExecutors {
    @JvmStatic
    @Volatile
    var instance: Executor? = null
}
