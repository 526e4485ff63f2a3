package app.tabs

/** Provides an object each time it is asked. */
interface ResultProvider {
    fun get(): Any
}
