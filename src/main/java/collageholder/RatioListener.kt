package collageholder

/**
 * Told which ratio was clicked.
 */
fun interface RatioListener {
    fun invoke(item: Any?)
}
