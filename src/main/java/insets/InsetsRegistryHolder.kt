package insets

/**
 * The one registry of per-window insets helpers in the process.
 */
object InsetsRegistryHolder {
    @JvmField
    val registry = InsetsRegistry()
}
