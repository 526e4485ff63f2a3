package app.sqlite

import app.callbacks.ActivityHost

/**
 * Framework methods found by reflection once, on first use: the database's thread session
 * getter, null where the platform hides it.
 */
object ReflectCache {
    @JvmField
    val threadSessionMethod: Lazy<Any?> = lazy { ActivityHost(9).invoke() }
}
