package uploads

/**
 * Sends what has been queued, in one batch.
 */
fun interface BatchWorker {
    fun process()

    companion object {
        @JvmStatic
        fun process(worker: BatchWorker) = worker.process()
    }
}
