/*
 * Wraps a (Any?) -> Any? function as a LiveData Observer that forwards every value unchanged.
 * equals and hashCode go through the wrapped function, so two wrappers around the same function
 * count as the same observer when LiveData matches observers by equality. Every kind value takes
 * the same path.
 */
package app.collage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> function(t)
            1 -> function(t)
            else -> function(t)
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter over an equal function matches, whatever its
     * kind.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
