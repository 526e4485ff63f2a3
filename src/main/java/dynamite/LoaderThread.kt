package dynamite

/**
 * A thread that only waits, so the class loader set on it stays reachable for as long as the
 * process lives. An interrupt ends it.
 */
class LoaderThread(group: ThreadGroup?, name: String) : Thread(group, name) {
    override fun run() {
        synchronized(this) {
            while (true) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
