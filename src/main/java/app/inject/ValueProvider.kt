package app.inject

/**
 * Hands out a value when asked, made or looked up at that moment.
 */
interface ValueProvider {
    fun get(): Any?
}
