package com.google.android.gms.internal.ads

/**
 * A request of a request queue. The queue sets h to itself and g_2 to the request's sequence
 * number; requests come out of the queues in sequence order. d records a marker of the request's
 * way through the queue.
 */
abstract class d3_2 : Comparable<d3_2> {
    @JvmField var h: Any? = null
    @JvmField var g_2 = 0
    @JvmField val markers = ArrayList<String>()

    fun d(marker: String) {
        markers.add(marker)
    }

    /**
     * The key under which the response is cached.
     */
    abstract fun cacheKey(): String

    /**
     * Handed the response on the delivery's thread.
     */
    abstract fun deliver(response: Any?)

    override fun compareTo(other: d3_2): Int = g_2.compareTo(other.g_2)
}
