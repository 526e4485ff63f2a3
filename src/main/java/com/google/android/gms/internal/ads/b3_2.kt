package com.google.android.gms.internal.ads

import java.util.concurrent.PriorityBlockingQueue

/**
 * A network dispatcher of a request queue: a thread that takes requests from the network queue
 * in sequence order, performs each on the network, caches the response and hands it to the
 * delivery. Setting d and interrupting the thread stops it.
 */
class b3_2(
    @JvmField val queue: PriorityBlockingQueue<d3_2>?,
    @JvmField val network: hi?,
    @JvmField val cache: n3_2?,
    @JvmField val delivery: x4?
) : Thread() {

    @Volatile
    @JvmField
    var d = false

    override fun run() {
        val queue = queue ?: return
        while (true) {
            val request = try {
                queue.take()
            } catch (e: InterruptedException) {
                if (d) {
                    currentThread().interrupt()
                    return
                }
                continue
            }
            request.d("network-queue-take")
            val response = network?.a(request)
            request.d("network-http-complete")
            if (response != null) {
                cache?.put(request.cacheKey(), response)
            }
            delivery?.a(request, response)
        }
    }
}
