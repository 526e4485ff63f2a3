package flowinternal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The scope a flow's collection runs in: its result goes back to [uCont], the collecting caller.
 */
class FlowScope(val uCont: Continuation<Any?>, override val context: CoroutineContext) :
    Continuation<Any?>, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun resumeWith(result: Result<Any?>) {
        uCont.resumeWith(result)
    }
}
