package app.text.util

/** Small message builders. */
object Messages {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun appendFloat(value: Float, prefix: String): String = prefix + value
}
