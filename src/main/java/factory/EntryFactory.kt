package factory

/**
 * Creates a new entry for a pool.
 */
interface EntryFactory {
    fun create(): Any?
}
