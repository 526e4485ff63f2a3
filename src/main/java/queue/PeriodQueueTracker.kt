package queue

import collections.ImmutableSeq
import source.PeriodId

/**
 * The media periods queued in the player, oldest first.
 */
class PeriodQueueTracker {
    @JvmField
    var periods: ImmutableSeq = ImmutableSeq(emptyList<PeriodId>())
}
