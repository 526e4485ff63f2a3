package playback

import util.FlagSet

/**
 * A listener of player analytics: told each event, and after a round of events the set of event
 * ids that round held.
 */
interface ObjectHolder {
    fun onEvent(eventId: Int, eventTime: Any?) {}

    fun onEvents(flags: FlagSet) {}
}
