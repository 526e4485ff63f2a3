package app.config

import java.io.IOException

/** A network request that is told how it ended: the status code, an error or the body. */
abstract class NetworkTask {
    abstract fun handleResponse(success: Boolean, statusCode: Int, error: IOException?, response: ByteArray?)
}
