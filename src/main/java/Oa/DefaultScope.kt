package Oa

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

/** The scope that is not tied to any screen; work launched in it runs until it finishes. */
object DefaultScope {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val instance: CoroutineScope = GlobalScope
}
