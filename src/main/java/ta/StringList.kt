package ta

/**
 * A list of strings that can be made read-only; once read-only it must not change again.
 */
class StringList {
    private val items = ArrayList<String>()

    @JvmField
    var isReadOnly = false

    val length: Int
        get() = items.size

    /** Throws when the list is already read-only. */
    fun checkMutable() {
        if (isReadOnly) {
            throw UnsupportedOperationException()
        }
    }

    companion object {
        /** The shared empty list, read-only. */
        @JvmField
        val EMPTY = StringList().apply { isReadOnly = true }
    }
}
