package com.google.android.gms.internal.ads

import java.util.concurrent.ConcurrentHashMap

/**
 * The cache of a request queue: responses kept by the request's cache key.
 */
open class n3_2 {
    private val entries = ConcurrentHashMap<String, Any>()

    fun get(key: String): Any? = entries[key]

    fun put(key: String, response: Any) {
        entries[key] = response
    }

    /** The result code a queued answer carries. */
    @JvmField
    var b: Int = 0

    /** The payload a queued answer carries. */
    @JvmField
    var c: Any? = null
}
