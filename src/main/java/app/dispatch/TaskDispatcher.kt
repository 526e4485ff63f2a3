package app.dispatch

import android.content.pm.ActivityInfo
import android.view.Display
import androidx.lifecycle.Observer
import app.home2.RecommendSection
import preview.PreviewPagerAdapter

/**
 * One callback class for several owners; kind picks the owner. 4: the recommendation section
 * redraws its results when a download changes. 11: the preview player's full-screen button turns
 * the screen to landscape and back.
 */
class TaskDispatcher(val target: Any?, val kind: Int) : Observer<Any?> {

    /**
     * The display's frame interval in nanoseconds, or -1 while unknown.
     */
    var vsyncDurationNs: Long = -1L

    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val section = target as RecommendSection
                // Download states are drawn by the result rows, so every row is redrawn.
                section.resultAdapter.notifyDataSetChanged()
                section.refreshState()
            }
        }
    }

    fun onFullScreenModeChanged(isFullScreen: Boolean) {
        val activity = (target as PreviewPagerAdapter).activity
        activity.requestedOrientation = if (isFullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * A display without a known refresh rate leaves the interval unknown.
     */
    fun updateRefreshRate(display: Display?) {
        val refreshRate = display?.refreshRate ?: 0f
        vsyncDurationNs = if (refreshRate > 0f) (1_000_000_000L / refreshRate).toLong() else -1L
    }
}
