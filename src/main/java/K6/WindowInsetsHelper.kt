package K6

import android.app.Activity
import android.content.res.Resources

/**
 * System bar sizes of an activity's window, as the platform dimension gives them.
 */
class WindowInsetsHelper(activity: Activity) {
    /** The status bar height in pixels, 0 when the platform does not name one. */
    @JvmField
    val statusBarHeight: Int = dimension(activity.resources, "status_bar_height")

    private fun dimension(resources: Resources, name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The navigation bar height in pixels, 0 when the platform does not name one. */
    @JvmField
    val navigationBarHeight: Int = dimension(activity.resources, "navigation_bar_height")
}
