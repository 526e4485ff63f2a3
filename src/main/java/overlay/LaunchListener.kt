package overlay

/**
 * Told once an intent was launched.
 */
interface LaunchListener {
    fun onLaunched()
}
