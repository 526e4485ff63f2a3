package result

/**
 * Told whether a background job succeeded or failed.
 */
interface ResultCallback {
    fun onSuccess()

    fun onFail(e: Exception?)
}
