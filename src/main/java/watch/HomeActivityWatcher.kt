package watch

import android.app.Activity
import app.ads2.ConsentManager
import app.config.LifecycleTracker
import app.function.NoArgFunction

/**
 * Follows the home activity for the consent flow. Kind 3 is the home screen's watcher: it holds
 * the activity, the action to run once consent is settled, and the lifecycle callbacks that keep
 * [paused] in step and run a show left pending while the activity was paused.
 */
class HomeActivityWatcher(val kind: Int) {

    @JvmField
    var activity: Activity? = null

    @JvmField
    var callback: NoArgFunction? = null

    @JvmField
    var paused: Boolean = false

    @JvmField
    var pendingShow: Boolean = false

    @JvmField
    val lifecycleCallbacks: LifecycleTracker = LifecycleTracker(this, 2)

    var homeActivity: Activity?
        get() = activity
        set(value) {
            activity = value
        }

    var listener: NoArgFunction?
        get() = callback
        set(value) {
            callback = value
        }

    /**
     * Shows the consent form at once while the activity is in front; while it is paused the show
     * waits for the next resume of the same activity.
     */
    fun showInterstitialIfEligible() {
        val current = activity ?: return
        if (paused) {
            pendingShow = true
            return
        }
        ConsentManager.instance?.showConsentForm(current)
    }

    /**
     * Stops watching: the callbacks leave the application and the activity is let go.
     */
    fun detach() {
        activity?.application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        activity = null
        pendingShow = false
    }

    // Kind 2 is a share request: what to share, its type and texts, and whether a chooser shows.

    @JvmField
    var uris: ArrayList<android.net.Uri>? = null

    @JvmField
    var mimeType: String? = null

    @JvmField
    var content: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var useChooser: Boolean = false
}
