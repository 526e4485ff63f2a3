package app.clocks

/**
 * The wall clock: milliseconds since the epoch, which moves when the user or the network sets the
 * time.
 */
class TimeSource {
    fun getTime(): Long = System.currentTimeMillis()
}
