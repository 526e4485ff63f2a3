/*
 * Coroutine context element, registered under the key it is given, that discards every exception
 * passed to handleException.
 */
package app.util2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext,exception: Throwable) {
        //ignore.
    }
}
