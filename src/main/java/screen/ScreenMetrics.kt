package screen

import android.app.Activity

/**
 * Sizes of the screen's system bars.
 */
class ScreenMetrics(activity: Activity) {
    /**
     * The status bar height in pixels, 0 when the system does not name one.
     */
    val barHeight: Int = activity.resources.let { res ->
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
