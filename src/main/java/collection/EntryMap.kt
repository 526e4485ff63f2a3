package collection

import androidx.collection.LruCache

/** The entries of a cache, in order from least to most recently used. */
class EntryMap(private val cache: LruCache<Any, Any>) {

    /** A copy taken under the cache's own lock, so it is never seen half updated. */
    val map: Map<Any, Any>
        get() = cache.snapshot()
}
