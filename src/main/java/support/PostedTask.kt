package support

import android.app.Application
import compat.RecreateCallbacks

/**
 * A step of an activity relaunch posted to the main thread: 2 records the token being recreated,
 * 3 stops following the activity.
 */
class PostedTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (first as RecreateCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as RecreateCallbacks)
        }
    }
}
