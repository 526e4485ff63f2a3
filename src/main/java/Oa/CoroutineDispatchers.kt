package Oa

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers work is launched on. */
object CoroutineDispatchers {
    /** For blocking file and disk work. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
