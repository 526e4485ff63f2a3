/*
 * Holds the state and defaults shared by the ad managers: the disable switch, per-id loading flags
 * and per-id timeout runnables posted on the main handler. Subclasses override loadAd and
 * whichever query or show methods they support. Every other open method returns false or does
 * nothing. scheduleTimeout and cancelTimeout keep at most one pending TimeoutTask per ad unit id.
 */
package app.ads3

import android.app.Activity
import android.view.ViewGroup
import app.callbacks.TimeoutTask
import app.function.NoArgFunction
import logging.LoggerRegistry
import app.media.util.MediaUtils
import app.reward.AdSlot
import com.google.firebase.crashlytics.internal.a_2
import java.util.HashMap

abstract class BaseAdManager {

    /**
     * When true, loadAd in both managers returns without requesting, and AppOpenManager.showOpenAd
     * returns false.
     */
    var adsDisabled: Boolean = false

    var adHolder: AdSlot? = null

    var retryCount: Int = 0

    private val timeoutTasks = HashMap<String, Runnable>()

    /**
     * True while a load for that id is in flight; loadAd skips the id, and the load callbacks set
     * it back to false.
     */
    val loadingFlags = HashMap<String, Boolean>()

    abstract fun loadAd(adUnitId: String)

    open fun isLoading(adUnitId: String): Boolean {
        return false
    }

    open fun isShowing(adUnitId: String): Boolean {
        return false
    }

    open fun isAdReady(adUnitId: String): Boolean {
        return false
    }

    open fun isLoaded(adUnitId: String): Boolean {
        return false
    }

    open fun showOpenAd(activity: Activity, adUnitId: String, onDismiss: NoArgFunction?): Boolean {
        return false
    }

    open fun hasReadyAd(adUnitId: String): Boolean {
        return false
    }

    open fun showRewardAd(
        activity: Activity,
        adUnitId: String,
        onReward: a_2
    ): Boolean {

        return false
    }

    open fun showAdWithTimeout(
        activity: Activity,
        adUnitId: String,
        timeoutMs: Long,
        onTimeout: NoArgFunction?
    ): Boolean {
        return false
    }

    open fun showInContainer(
        adUnitId: String,
        container: ViewGroup,
        layoutId: Int,
        callback: ((Boolean) -> Unit)?
    ) {
    }

    open fun onAdDismissed(adUnitId: String) {}

    fun scheduleTimeout(delayMs: Long, adUnitId: String) {
        LoggerRegistry.dispatcher.logDebug { "scheduleTimeout: $adUnitId, $delayMs" }

        // Replacing the task instead of adding one keeps a single pending task per id; the map
        // entry is how cancelTimeout finds the posted runnable.
        cancelTimeout(adUnitId)

        val task = TimeoutTask(this, adUnitId, delayMs, 2)
        timeoutTasks[adUnitId] = task

        // -1 selects the default delay of three hours
        val delay = when (delayMs) {
            -1L -> 3 * 60 * 60 * 1000L
            else -> delayMs
        }
        val mainHandler = MediaUtils.getMainHandler()
        mainHandler.postDelayed(task, delay)
    }

    fun cancelTimeout(adUnitId: String) {
        // An id with no pending task is a no-op.
        timeoutTasks[adUnitId]?.let { task ->
            timeoutTasks.remove(adUnitId)
            val mainHandler = MediaUtils.getMainHandler()
            mainHandler.removeCallbacks(task)
        }
    }
}
