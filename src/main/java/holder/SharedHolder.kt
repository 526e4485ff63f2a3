package holder

import multimap.ListMap

/**
 * Holds one value shared by the objects built around it; kind 7 holds an empty [ListMap] that
 * header names and their values are collected in.
 */
class SharedHolder(val kind: Int) {
    val target: Any = when (kind) {
        7 -> ListMap()
        else -> throw IllegalArgumentException("No shared value of kind $kind")
    }
}
