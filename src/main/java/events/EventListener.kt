package events

import java.io.Serializable

/**
 * Told of events by a code and their data.
 */
interface EventListener {
    fun onEvent(code: Int, data: Serializable?) {}

    fun onReset() {}
}
