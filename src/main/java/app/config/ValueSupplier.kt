package app.config

/**
 * Supplies one value on request: for example a measurement flag's current setting.
 */
interface ValueSupplier {
    fun get(): Any
}
