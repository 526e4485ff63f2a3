package androidx.recyclerview.widget

import androidx.collection.LruCache
import collection.CacheLock
import collection.EntryMap

/**
 * A least-recently-used cache of maxSize entries whose missing values are made by c(key). The lock
 * g and the entry view f let a reader copy all entries at once.
 */
abstract class A0_2(maxSize: Int) : LruCache<Any, Any>(maxSize) {

    @JvmField
    val g = CacheLock()

    @JvmField
    val f = EntryMap(this)

    /** Makes the value of a key that is not cached; null leaves the key out. */
    open fun c(key: Any): Any? = null

    override fun create(key: Any): Any? = c(key)
}
