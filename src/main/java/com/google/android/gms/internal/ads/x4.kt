package com.google.android.gms.internal.ads

import android.os.Handler

/**
 * The delivery of a request queue: hands responses to their requests on the handler's thread.
 */
class x4(private val handler: Handler) {

    fun a(request: d3_2, response: Any?) {
        request.d("post-response")
        handler.post { request.deliver(response) }
    }

    /** The capabilities of the network last reported; read under the lock on this class. */
    @JvmField
    var b: android.net.NetworkCapabilities? = null
}
