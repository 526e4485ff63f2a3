package app.callbacks

import app.ads3.BaseAdManager
import logging.LoggerRegistry

/**
 * The timed reload of one ad unit, posted by BaseAdManager.scheduleTimeout: after a failed load it
 * retries, after a successful one (delay -1, three hours) it replaces the ad before it goes stale.
 */
class TimeoutTask(
    private val manager: BaseAdManager,
    private val adUnitId: String,
    private val delayMs: Long,
    private val kind: Int
) : Runnable {

    override fun run() {
        LoggerRegistry.d { "timeout: $adUnitId, $delayMs" }
        manager.cancelTimeout(adUnitId)
        manager.loadAd(adUnitId)
    }
}
