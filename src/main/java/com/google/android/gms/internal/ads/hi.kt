package com.google.android.gms.internal.ads

/**
 * The network of a request queue: performs one request and returns its response.
 */
fun interface hi {
    fun a(request: d3_2): Any?
}
