package offline.tracker

import app.storage2.AppPrefs
import offline.OfflineManager

/**
 * The offline limiter as the advert code sees it: whether it is on, whether the limit is reached,
 * and the counting of advert loads that failed for want of a network.
 */
object AdCache {

    val offlineCheckEnabled: Boolean
        get() = OfflineManager.isOpen

    /** Set once the app's offline time has used up what the config allows. */
    @Volatile
    var isOfflineLimit = false

    val primaryTracker: OfflineTracker?
        get() = OfflineManager.timeTracker

    val secondaryTracker: OfflineTracker?
        get() = OfflineManager.advertTracker

    /** The tracker whose deadline says when offline counting starts. */
    val offlineTracker: OfflineTracker?
        get() = OfflineManager.timeTracker

    /** An advert load failed with a network error: counts one more offline advert failure. */
    @JvmStatic
    fun onNoFill() {
        if (!offlineCheckEnabled) return
        OfflineManager.advertTracker?.listener?.invoke()
    }

    /** An advert loaded, so the network is there: the failure count starts again from zero. */
    @JvmStatic
    fun onLoaded() {
        if (!offlineCheckEnabled) return
        AppPrefs.putPrefAsync(0L, "offline_advert_load_fail")
    }

    /** The host whose reachability tells whether the network is there: a setting, this machine by default. */
    @JvmField
    var pingHost = "localhost"
}
