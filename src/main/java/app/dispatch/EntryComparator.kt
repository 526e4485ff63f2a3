package app.dispatch

/**
 * Orders queued packets by sequence number, wrap-around included, so the queue's first entry is
 * the oldest packet.
 */
class EntryComparator(val kind: Int) : Comparator<PacketEntry> {
    override fun compare(first: PacketEntry, second: PacketEntry): Int =
        FastScrollTopController.circularDiff(first.packet.sequenceNumber, second.packet.sequenceNumber)
}
