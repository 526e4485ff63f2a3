package multimap

import java.util.Collections

/**
 * Collects entries; build() gives them as a read-only map in the order they were put.
 */
class MapBuilder {
    private val entries = LinkedHashMap<Any, Any>()

    fun put(key: Any?, value: Any?): MapBuilder {
        checkEntryNotNull(key, value)
        entries[key!!] = value!!
        return this
    }

    fun build(): Map<Any, Any> = Collections.unmodifiableMap(LinkedHashMap(entries))

    companion object {
        /** A map entry takes neither a null key nor a null value. */
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }
    }
}
