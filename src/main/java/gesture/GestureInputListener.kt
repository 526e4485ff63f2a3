package gesture

/** Follows a gesture pattern as it is drawn (progress) and once it is finished (complete). */
interface GestureInputListener {
    fun onProgress(progress: String)

    fun onComplete(result: String)
}
