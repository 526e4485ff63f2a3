package multimap

/**
 * A read-only multimap: [map] holds each key with its values, [entries] the view of its entries.
 */
class MultimapView {
    var map: Map<*, *> = emptyMap<Any, Any>()
    var entries: EntrySet? = null
}
