package Oa

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers under the renamed name that the restore and editor launches use. */
object M {
    /** For blocking file and disk work; the same as CoroutineDispatchers.background. */
    @JvmField
    val b: CoroutineDispatcher = CoroutineDispatchers.background
}
