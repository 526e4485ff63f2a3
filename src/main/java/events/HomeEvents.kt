package events

import app.function.OneArgFunction

/**
 * Events of the home screen for the photo page. actionListener takes the state of the secret
 * entry (an Int): 1 when it is to be shown, 2 while it is up, anything else once it is gone.
 */
object HomeEvents {

    @JvmStatic
    var actionListener: OneArgFunction? = null

    @JvmStatic
    fun post(state: Int) {
        actionListener?.invoke(state)
    }
}
