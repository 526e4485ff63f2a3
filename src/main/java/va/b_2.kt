package va

import kotlin.coroutines.CoroutineContext

/**
 * A context made of [element] added on top of [left]; the fold in LockTextFunction builds these.
 */
class b_2(val element: CoroutineContext.Element, val left: CoroutineContext) : CoroutineContext {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === i_2.a -> element
            else -> b_2(element, newLeft)
        }
    }
}
