package app.store

import app.config.EntryCache

/**
 * Builds the cache that reads entries out of a measurement store.
 */
object StoreFactory {
    @JvmStatic
    fun create(store: MeasurementStore): EntryCache = EntryCache(store)
}
