package actions

import app.function.OneArgFunction

/**
 * The confirm action of a progress dialog: runs the caller's callback, whatever the dialog hands
 * it. Kind 1 closes the saved/moved dialog, kind 2 the failure dialog; both only run the callback.
 */
class CallbackAction(val kind: Int, val callback: () -> Unit) : OneArgFunction {

    override fun invoke(p1: Any?): Any {
        callback()
        return Unit
    }
}
