package app.gallery.adapter2

import androidx.viewpager.widget.PagerAdapter
import com.brisafen.common.media.data.MediaData

/**
 * Pager adapter of the full-screen viewer; the two players' adapters share it so the gallery
 * controller drives either one.
 */
abstract class BaseMediaPagerAdapter : PagerAdapter() {

    abstract fun setItems(items: List<MediaData>)

    abstract fun pauseCurrentVideo()

    abstract fun resumeVideos()

    abstract fun pauseVideos()

    /**
     * Turns the current picture by one step.
     */
    abstract fun rotateCurrent()

    /**
     * The current picture's rotation in degrees, 0 when none is shown.
     */
    abstract fun getCurrentMode(): Int
}
