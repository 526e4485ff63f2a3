package app.store

import java.util.concurrent.ConcurrentHashMap

/**
 * The one map of values shared by the whole process, where other holders get a map of their own.
 */
object SharedStores {
    private val shared = ConcurrentHashMap<Any, Any>()

    @JvmStatic
    fun instance(): MutableMap<Any, Any> = shared
}
