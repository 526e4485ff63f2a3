package analytics

import playback.ObjectHolder

/**
 * Hands one analytics event to a listener; kind tells the events apart (19 player released,
 * 20 a seek started).
 */
class EventAction(@JvmField val kind: Int) {

    fun invoke(listener: ObjectHolder, eventId: Int, eventTime: Any?) {
        listener.onEvent(eventId, eventTime)
    }
}
