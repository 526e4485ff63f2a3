package gesture

/**
 * Told of a pattern entry on the gesture lock: each joined dot reports the pattern so far, and
 * lifting the finger reports the finished pattern. Both are the dot indexes 0 to 8 as a string.
 */
interface GestureInputListener {
    fun onComplete(result: String)

    fun onProgress(progress: String)
}
