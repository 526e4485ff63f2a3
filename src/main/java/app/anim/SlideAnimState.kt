package app.anim

import android.view.View
import app.callbacks.ActionRunnable
import app.gallery.MediaTab
import app.gallery.TabClickListener
import app.ui.ViewRef

/**
 * The album, photo and video tabs of the sort bar with the indicator under the selected one. A
 * tap selects its tab, slides the indicator under it and tells the listener.
 */
class SlideAnimState(
    val albumsTab: View,
    val photosTab: View,
    val videosTab: View,
    @JvmField val indicatorView: View,
    @JvmField val listener: Any?,
) : ViewRef {

    @JvmField
    var current: MediaTab? = null

    /** The running slide, if any. */
    @JvmField
    var animator: Any? = null

    override val view: View
        get() = indicatorView

    init {
        albumsTab.setOnClickListener(TabClickListener(this, 0))
        photosTab.setOnClickListener(TabClickListener(this, 1))
        videosTab.setOnClickListener(TabClickListener(this, 2))
    }

    /**
     * Tabs don't switch while the indicator is still sliding.
     */
    fun canSwitch(): Boolean = (animator as android.animation.ValueAnimator?)?.isRunning != true

    fun select(tab: MediaTab, animate: Boolean) {
        current = tab
        val anchor = when (tab) {
            MediaTab.ALBUMS -> albumsTab
            MediaTab.PHOTOS -> photosTab
            else -> videosTab
        }
        albumsTab.isSelected = anchor === albumsTab
        photosTab.isSelected = anchor === photosTab
        videosTab.isSelected = anchor === videosTab
        anchor.post(ActionRunnable(this, animate, anchor, 9))
    }

    /**
     * Whether the bar shows. The first view is the bar's card, which holds the others.
     */
    var visible: Boolean
        get() = albumsTab.visibility == View.VISIBLE
        set(value) {
            albumsTab.visibility = if (value) View.VISIBLE else View.GONE
        }
}
