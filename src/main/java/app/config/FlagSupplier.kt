package app.config

/**
 * Supplies a flag value.
 */
interface FlagSupplier {
    fun supply(): Any
}
