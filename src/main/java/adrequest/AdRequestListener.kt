package adrequest

/** Told how an ad request ended; startTime is the wall-clock time it was sent. */
interface AdRequestListener {
    fun onRequestFailed(code: Int, startTime: Long, message: String?)

    fun onRequestSucceeded(code: Int, startTime: Long)
}
