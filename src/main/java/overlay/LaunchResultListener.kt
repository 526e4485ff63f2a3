package overlay

/**
 * Told how a launch went: onResult with a result code (5 is success, 6 no activity), or
 * onLaunchAttempted with whether the activity was found.
 */
interface LaunchResultListener {
    fun onResult(result: Int)
    fun onLaunchAttempted(launched: Boolean)
}
