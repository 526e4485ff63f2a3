package pool

/**
 * A reusable wrapper kept in a pool between uses: [payload] is the object it wraps and [extra]
 * what it recorded while in use. Both are cleared before it goes back to the pool.
 */
class PooledItem {
    var payload: Any? = null
    var extra: Any? = null
}
