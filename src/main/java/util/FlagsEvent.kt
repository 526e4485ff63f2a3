package util

import playback.ObjectHolder

/**
 * Told, per listener, the flags of the events that listener got in one round.
 */
fun interface FlagsEvent {
    fun onEvent(listener: ObjectHolder, flags: FlagSet)
}
