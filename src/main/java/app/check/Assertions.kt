package app.check

/**
 * State checks that fail loudly.
 */
object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }
}
