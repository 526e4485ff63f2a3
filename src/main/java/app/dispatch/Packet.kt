package app.dispatch

/**
 * A received media packet as the reordering queue sees it: its 16-bit sequence number and its
 * payload.
 */
class Packet(@JvmField val sequenceNumber: Int, @JvmField val payload: ByteArray?)
