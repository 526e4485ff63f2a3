package inject

/**
 * Hands out a component once it is available.
 */
interface ComponentProvider {

    fun get(): Any?
}
