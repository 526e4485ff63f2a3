/*
 * Exposes the coroutine continuation interceptor key as static field a.
 */
package va

import kotlin.coroutines.ContinuationInterceptor

object d_2 {
    @JvmField
    val a = ContinuationInterceptor.Key
}
