package pages

import android.os.Bundle
import app.function.NoArgFunction

/**
 * Debug text for an analytics event. Kind 9, the one the home screen builds, gives the event name
 * and its parameters in the form EventLogger writes.
 */
class EventLogMessage(val kind: Int, val name: String, val params: Bundle?) : NoArgFunction {

    override fun invoke(): Any = "logEvent: $name, params: $params"
}
