/*
 * Gives the coroutine context element type the extra name f_2.
 */
package va

import kotlin.coroutines.CoroutineContext

typealias f_2 = CoroutineContext.Element
