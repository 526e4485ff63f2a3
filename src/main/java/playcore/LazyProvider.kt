package playcore

/**
 * Gives the object it stands for, made when it is first asked for.
 */
interface LazyProvider {
    fun createDelegate(): Any?
}
