package app.removebg

/**
 * One background removal sent to a website: which site, and when it was sent (wall-clock
 * milliseconds), so the time to the answer can be logged.
 */
class RemoveBgRequest(@JvmField val website: String) {
    @JvmField
    val startTime: Long = System.currentTimeMillis()
}
