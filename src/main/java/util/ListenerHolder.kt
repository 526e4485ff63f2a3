package util

import playback.ObjectHolder

/**
 * One listener of a ListenerSet with the flags of the events it got since its last round.
 */
class ListenerHolder(@JvmField val listener: ObjectHolder) {
    @JvmField
    var flagsBuilder: FlagSet.Builder = FlagSet.Builder()
    @JvmField
    var needsFinishedEvent = false
    @JvmField
    var released = false

    override fun equals(other: Any?): Boolean = other is ListenerHolder && other.listener == listener

    override fun hashCode(): Int = listener.hashCode()
}
