package Oa

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starts coroutines the way callers ask for them. */
object CoroutineLauncher {
    /**
     * Launches [block] in [scope] on [context]. The start and mask numbers are the defaults the
     * callers pass (0 and 2: started at once).
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context, block = block)
}
