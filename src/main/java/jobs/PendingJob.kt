package jobs

/**
 * A job that is queued now and executed later.
 */
fun interface PendingJob {
    fun execute()
}
