package worker

/**
 * A worker thread named after the value it was started for; type tells the workers apart.
 */
class WorkerThread(val value: String?, val type: Int) : Thread(value ?: "worker-$type")
