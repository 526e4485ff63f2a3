package analytics

import android.os.SystemClock
import notify.ListenerSet
import queue.PeriodQueueTracker
import source.PeriodId

/**
 * Collects player events and sends each, with the time and the media period it belongs to, to
 * its listeners.
 */
class AnalyticsCollector(@JvmField val listeners: ListenerSet) {
    @JvmField
    val periodQueue: PeriodQueueTracker = PeriodQueueTracker()

    /** When an event happened, and in which period (null when no period is known). */
    class EventTime(@JvmField val realtimeMs: Long, @JvmField val period: PeriodId?)

    fun createEventTime(period: PeriodId?): EventTime = EventTime(SystemClock.elapsedRealtime(), period)

    fun currentEventTime(): EventTime = createEventTime(periodQueue.periods.lastOrNull() as PeriodId?)

    fun sendEvent(eventTime: EventTime, eventId: Int, event: EventAction) {
        listeners.sendEvent(eventId, eventTime, event)
    }
}
