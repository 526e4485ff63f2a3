package multimap

/**
 * Each key with the list of its values, keys in the order they first came.
 */
class ListMap : LinkedHashMap<String, MutableCollection<String>>()
