package app.relay

import app.dispatch.TaskDispatcher

/**
 * Hands the current default display to a listener that times its frames by the display's refresh
 * rate.
 */
interface DisplayBinder {
    fun bindDisplay(b: TaskDispatcher)
}
