package app.home3

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.binding.PreviewBinding
import app.filemenu.MediaInfoDialog
import app.popup.FileActionPopup
import app.preview.PreviewClickListener
import app.recommend.RecommendItem
import app.ui.dialog.CountdownDialog
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import presenter.PreviewPresenter
import preview.PreviewPagerAdapter
import java.util.LinkedList

/**
 * Controller of a screen's views. The recommendation preview builds it with its activity, binding
 * and data; the image editor builds it with a kind and sets activity, binding and its panels.
 */
class ImageEditPresenter(val kind: Int) {

    lateinit var activity: BaseActivity

    /** The screen's binding: PreviewBinding for the preview, the editor's binding for the editor. */
    var binding: Any? = null

    var presenter: PreviewPresenter? = null

    var pagerAdapter: PreviewPagerAdapter? = null

    var mediaInfoDialog: MediaInfoDialog? = null

    var countdownDialog: CountdownDialog? = null

    var popup: FileActionPopup? = null

    var saveStateListener: Observer<Any?>? = null

    var bannerIds: LinkedList<String> = LinkedList()

    var isFullScreen: Boolean = false

    // Editor state, set by the image editor.
    var filterConfig: Any? = null
    var navItems: Any? = null
    var currentNav: Any? = null
    var selectedTab: Any? = null
    var state: Any? = null
    var cropPanel: Any? = null
    var filterPanel: Any? = null
    var adjustPanel: Any? = null
    var beautifyPanel: Any? = null

    constructor(activity: PreviewActivity, binding: PreviewBinding, presenter: PreviewPresenter) : this(0) {
        this.activity = activity
        this.binding = binding
        this.presenter = presenter
    }

    private val previewBinding: PreviewBinding
        get() = binding as PreviewBinding

    private fun currentItem(): RecommendItem? =
        presenter?.items?.getOrNull(previewBinding.pager.currentItem) as RecommendItem?

    /** Full screen hides the bars over the media; leaving it shows them again. */
    fun setFullScreen(full: Boolean) {
        isFullScreen = full
        updateOverlay(full)
    }

    fun updateOverlay(hidden: Boolean) {
        previewBinding.overlay.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * The current page's item names the pager for a shared element transition; without enable the
     * name is cleared.
     */
    fun updateTransitionNames(enable: Boolean) {
        val item = currentItem()
        ViewCompat.setTransitionName(previewBinding.pager, if (enable && item != null) item.id else null)
    }

    /**
     * Brings the buttons up to date with the current page: an item not downloaded yet shows the
     * download button in place of the actions, and the collect check follows the saved media.
     */
    fun refreshLayout() {
        val item = currentItem() ?: return
        val media = item.media
        previewBinding.downloadBtn.visibility = if (media == null) View.VISIBLE else View.GONE
        previewBinding.llActions.visibility = if (media == null) View.GONE else View.VISIBLE
        previewBinding.collectCheck.setCheck(media != null && media.isCollect)
        previewBinding.ivRotate.visibility = if (item.isVideo) View.GONE else View.VISIBLE
    }

    /** A download has finished for item: the buttons are refreshed for the page on show. */
    fun invoke(item: RecommendItem) {
        if (currentItem() == item) {
            refreshLayout()
        }
    }

    fun rotateScreen() = PreviewClickListener(this, 0).onClick(previewBinding.ivRotate)

    fun onDownloadTriggered() = PreviewClickListener(this, 1).onClick(previewBinding.downloadBtn)

    fun toggleFullScreen() = PreviewClickListener(this, 2).onClick(previewBinding.ivFullScreen)

    fun showFileDetail() = PreviewClickListener(this, 3).onClick(previewBinding.ivInfo)

    fun performCollect() = PreviewClickListener(this, 4).onClick(previewBinding.llCollect)

    fun performDelete() = PreviewClickListener(this, 5).onClick(previewBinding.llDelete)

    fun performShare() = PreviewClickListener(this, 6).onClick(previewBinding.llShare)

    fun performEdit() = PreviewClickListener(this, 7).onClick(previewBinding.llEdit)

    fun performMore() = PreviewClickListener(this, 8).onClick(previewBinding.llMore)
}
