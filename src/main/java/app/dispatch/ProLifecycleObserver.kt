package app.dispatch

import androidx.lifecycle.Observer
import app.function.OneArgFunction

/**
 * Hands each value of an observed live data to a callback; kind 3 is the premium state.
 */
class ProLifecycleObserver(val kind: Int, val callback: OneArgFunction) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
