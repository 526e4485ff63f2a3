package com.google.android.gms.internal.ads

import java.util.concurrent.PriorityBlockingQueue

/**
 * The cache dispatcher of a request queue: a thread that takes requests from cacheQueue in
 * priority order and passes each to networkQueue, which the network dispatchers serve. The cache
 * and delivery of the queue are kept for it. Setting d and interrupting the thread stops it.
 */
class W2_2(
    @JvmField val cacheQueue: PriorityBlockingQueue<*>,
    @JvmField val networkQueue: PriorityBlockingQueue<*>?,
    @JvmField val cache: Any?,
    @JvmField val delivery: Any?
) : Thread() {

    @Volatile
    @JvmField
    var d = false

    override fun run() {
        while (true) {
            val request = try {
                cacheQueue.take()
            } catch (e: InterruptedException) {
                if (d) {
                    currentThread().interrupt()
                    return
                }
                continue
            }
            (networkQueue as PriorityBlockingQueue<Any?>?)?.put(request)
        }
    }
}
