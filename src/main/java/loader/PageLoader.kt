package loader

/**
 * Loads a page of content; refresh loads it again, from the start when asked.
 */
fun interface PageLoader {
    fun refresh(fromStart: Boolean)
}
