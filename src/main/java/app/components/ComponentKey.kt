package app.components

/**
 * An interface as a dependency names it; isSet keys the providers that may stand several together.
 */
data class ComponentKey(val target: Any, val isSet: Boolean)
