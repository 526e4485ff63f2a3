package offline

import app.storage2.AppPrefs
import logging.LoggerRegistry
import offline.tracker.OfflineTracker

/**
 * The offline limiter: whether it is on, when it was first armed, and the two trackers that count
 * the time used offline, one for the app and one for adverts.
 */
object OfflineManager {

    var isOpen = false

    /** Wall-clock time of the first launch with the limiter on; -1 until it is known. */
    var firstTime = -1L

    var timeTracker: OfflineTracker? = null

    var advertTracker: OfflineTracker? = null

    /**
     * Counts one more offline advert failure under offline_advert_load_fail, the count that is
     * held against the config's advertTriggerFailTimes.
     */
    fun onAdvertOffline(data: OfflineData) {
        val failTimes = AppPrefs.getPref(0L, "offline_advert_load_fail") as Long + 1
        LoggerRegistry.d { "OfflineTT:: onAdvertOffline: failTimes: $failTimes, advertTriggerFailTimes: ${data.advertTriggerFailTimes}" }
        AppPrefs.putPref(failTimes, "offline_advert_load_fail")
    }

    /** Stores how many launches in a row counted as restarts after real offline use. */
    fun updateStartTimes(times: Int) {
        AppPrefs.putPref(times, "app_offline_start_times")
    }

    /** Both trackers start counting again from zero. */
    fun clear() {
        timeTracker?.recordOffline()
        advertTracker?.recordOffline()
    }
}
