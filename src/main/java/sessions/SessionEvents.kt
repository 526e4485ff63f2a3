package sessions

import com.google.gson.Gson

/**
 * Encodes session events for the event log, as JSON.
 */
object SessionEvents {

    @JvmField
    val SESSION_EVENT_ENCODER = Encoder()

    class Encoder {
        private val gson = Gson()

        fun encode(event: Any): String = gson.toJson(event)
    }
}
