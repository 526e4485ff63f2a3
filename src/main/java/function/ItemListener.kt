package function

/**
 * Told which item of a list was clicked.
 */
fun interface ItemListener {
    fun invoke(item: Any?)
}
