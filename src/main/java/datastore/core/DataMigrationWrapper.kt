package datastore.core

/**
 * The migrations that run before a store's first read. The second value is kept for the caller
 * that passed it.
 */
class DataMigrationWrapper(@JvmField val migrations: List<*>, @JvmField val extra: Any?)
