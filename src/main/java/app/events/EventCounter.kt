package app.events

import android.util.SparseIntArray

/**
 * Counts events by type. Every type starts at [initial].
 */
class EventCounter(private val initial: Int) {
    private val counts = SparseIntArray()

    fun record(type: Int) {
        counts.put(type, count(type) + 1)
    }

    fun count(type: Int): Int = counts.get(type, initial)
}
