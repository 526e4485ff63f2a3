package collections

/**
 * Lists made from arrays. Each call gives a new ArrayList that the caller may change.
 */
object ArrayUtils {

    @JvmStatic
    fun <T> toArrayList(array: Array<out T>): ArrayList<T> {
        val list = ArrayList<T>(array.size)
        for (item in array) list.add(item)
        return list
    }

    @JvmStatic
    @JvmName("asListOf")
    fun <T> asList(vararg elements: T): ArrayList<T> = toArrayList(elements)

    @JvmStatic
    fun <T> asList(array: Array<out T>): ArrayList<T> = toArrayList(array)
}
