package app.config

import java.io.IOException

/** Receives the outcome of one network request: the status, an error or the body, and the headers. */
interface NetworkResponseListener {
    fun onResponse(url: String?, statusCode: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?)
}
