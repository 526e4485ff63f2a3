/*
 * Gives the coroutine context type the extra name h_2 here.
 */
package va

import kotlin.coroutines.CoroutineContext

typealias h_2 = CoroutineContext
