package app.dispatch

/**
 * A queued packet with the time it was received.
 */
class PacketEntry(@JvmField val packet: Packet, @JvmField val receivedTime: Long)
