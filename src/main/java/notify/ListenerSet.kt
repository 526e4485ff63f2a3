package notify

import analytics.EventAction
import playback.ObjectHolder
import util.FlagsEvent
import util.ListenerHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Listeners that get each event, and after each round of events the flags of that round through
 * finishedEvent. A released set sends nothing.
 */
class ListenerSet(@JvmField val finishedEvent: FlagsEvent) {
    @JvmField
    val holders: CopyOnWriteArraySet<ListenerHolder> = CopyOnWriteArraySet()
    @JvmField
    var released = false

    fun add(listener: ObjectHolder) {
        if (!released) holders.add(ListenerHolder(listener))
    }

    fun remove(listener: ObjectHolder) {
        for (holder in holders) {
            if (holder.listener == listener) {
                holder.released = true
                holders.remove(holder)
            }
        }
    }

    /** An eventId of -1 is delivered without being recorded in the round's flags. */
    fun sendEvent(eventId: Int, eventTime: Any?, event: EventAction) {
        if (released) return
        for (holder in holders) {
            if (holder.released) continue
            if (eventId != -1) holder.flagsBuilder.add(eventId)
            holder.needsFinishedEvent = true
            event.invoke(holder.listener, eventId, eventTime)
        }
        for (holder in holders) {
            if (!holder.released && holder.needsFinishedEvent) {
                val flags = holder.flagsBuilder.build()
                holder.flagsBuilder = util.FlagSet.Builder()
                holder.needsFinishedEvent = false
                finishedEvent.onEvent(holder.listener, flags)
            }
        }
    }
}
