/*
 * Carries a ConnectionWrapper as a coroutine context element, so code in that coroutine can find
 * it through the companion Key.
 */
package app.connection

import kotlin.coroutines.CoroutineContext

class ConnectionContext(@JvmField val connectionWrapper: ConnectionWrapper) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = ConnectionContext

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
        operation(initial, this)

    companion object Key : CoroutineContext.Key<ConnectionContext>
}
