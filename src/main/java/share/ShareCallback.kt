package share

/** Told how a share ended. */
interface ShareCallback {
    fun onSuccess()

    fun onFail(e: Exception?)
}
