package builders

/**
 * A point-in-time view of a collection with the tracker that counts its items; EMPTY stands for
 * a snapshot with none.
 */
class Snapshot(@JvmField val tracker: SizeTracker) {

    /** Counts the items; sync brings count up to date with the items added so far. */
    class SizeTracker {
        @JvmField
        var count = 0
        @JvmField
        var pending = 0

        fun sync() {
            count += pending
            pending = 0
        }
    }

    companion object {
        @JvmField
        val EMPTY = Snapshot(SizeTracker())
    }
}
