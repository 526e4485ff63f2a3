package app.text

/**
 * Helpers for string concatenation with a builder sized up front.
 */
object StringBuilders {
    /**
     * A builder of the given capacity holding first, second, third and fourth in that order.
     */
    @JvmStatic
    fun startBuilder(first: String?, capacity: Int, second: String?, third: String?, fourth: String?): StringBuilder {
        val builder = StringBuilder(capacity)
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder
    }

    /**
     * length plus the length of text, for sizing a builder.
     */
    @JvmStatic
    fun lengthPlus(length: Int, text: String?): Int = length + (text?.length ?: 4)
}
