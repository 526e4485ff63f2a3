/*
 * Exposes the empty coroutine context as the static field a.
 */
package va

import kotlin.coroutines.EmptyCoroutineContext

object i_2 {
    @JvmField
    val a = EmptyCoroutineContext
}
