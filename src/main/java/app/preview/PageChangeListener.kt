package app.preview

import androidx.viewpager.widget.ViewPager
import app.gallery2.GalleryController
import app.home3.ImageEditPresenter

/**
 * Page changes of a media pager: the newly selected page's buttons are brought up to date. Kind 0
 * serves the recommendation preview, kind 1 the gallery viewer.
 */
class PageChangeListener(private val owner: Any, private val kind: Int) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> (owner as ImageEditPresenter).refreshLayout()
            else -> (owner as GalleryController).refreshActionButtons()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
