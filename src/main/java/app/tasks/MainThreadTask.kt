package app.tasks

import app.ads2.AdManager

/**
 * Work posted to the main thread. Kind 11 runs once the ads SDK has initialized: it starts the
 * loads that AdManager queued while waiting, each once, in no particular order.
 */
class MainThreadTask(private val kind: Int) : () -> Unit {
    override fun invoke() {
        val ids = synchronized(AdManager.pendingLock) {
            val queued = ArrayList(AdManager.pendingAdIds)
            AdManager.pendingAdIds.clear()
            queued
        }
        for (id in ids) {
            AdManager.loadAd(id)
        }
    }
}
