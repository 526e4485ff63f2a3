package maps

/**
 * A JSON object as a map from its keys to their values, in the order the keys were read.
 */
class JsonMap<K, V>(initialCapacity: Int) : LinkedHashMap<K, V>(initialCapacity)
