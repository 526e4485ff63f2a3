package app.home3

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ads2.AdManager
import app.binding.PreviewBinding
import app.callbacks.LiveDataObserver
import app.filemenu.MediaInfoDialog
import app.gallery.state.ColorAdjustPanel
import app.gallery.state.FilterConfig
import app.gallery.state.FilterListPanel
import app.imageedit.EditToolHolder
import app.imageedit.NavTab
import app.imageedit.crop.CropControlsPanel
import app.imageedit2.BeautifyPanel
import app.popup.FileActionPopup
import app.preview.PreviewClickListener
import app.recommend.RecommendItem
import app.ui.dialog.CountdownDialog
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import com.google.android.gms.internal.play_billing.B_2
import com.brinelin.image.crop.view.CropImageView
import compat.DrawableTint
import databinding.EditorBinding
import logging.LoggerRegistry
import presenter.PreviewPresenter
import preview.PreviewPagerAdapter
import java.util.LinkedList

/**
 * The controller of a media screen, in one of two roles. Built with an activity, binding and
 * presenter it runs the recommendation preview: pager, action buttons, banner and dialogs. Built
 * with an int it serves the image editor, whose activity then sets activity, binding, filterConfig
 * and the tool tabs.
 */
class ImageEditPresenter {
    var activity: Any? = null
    var binding: Any? = null
    var presenter: Any? = null
    val kind: Int

    /**
     * Registered with RecommendManager by the preview and removed with the same instance.
     */
    var saveStateListener: LiveDataObserver? = null
    var bannerIds: LinkedList<String> = LinkedList()
    var pagerAdapter: PreviewPagerAdapter? = null
    var confirmDialog: CountdownDialog? = null
    var infoDialog: MediaInfoDialog? = null
    var popup: FileActionPopup? = null
    var barsShown = true

    var filterConfig: FilterConfig? = null
    var navItems: ArrayList<EditToolHolder> = ArrayList()
    var currentNav: NavTab? = null
    var cropPanel: CropControlsPanel? = null
    var filterPanel: FilterListPanel? = null
    var adjustPanel: ColorAdjustPanel? = null
    var beautifyPanel: BeautifyPanel? = null

    constructor(activity: PreviewActivity, binding: PreviewBinding, presenter: PreviewPresenter) {
        this.activity = activity
        this.binding = binding
        this.presenter = presenter
        this.kind = 1
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Hands the presenter's items to the pager. With finishWhenEmpty an empty list closes the
     * screen, as there is no page left to show.
     */
    fun updateItems(finishWhenEmpty: Boolean) {
        val data = presenter as PreviewPresenter
        pagerAdapter?.apply {
            items = ArrayList(data.items.filterIsInstance<RecommendItem>())
            notifyDataSetChanged()
        }
        if (finishWhenEmpty && data.isEmpty()) {
            (activity as PreviewActivity).finish()
        }
    }

    /**
     * Lays the preview out for the current page and orientation: the banner and the buttons.
     */
    fun refreshLayout() {
        showAdBanner()
        refreshActionButtons()
    }

    fun currentItem(): RecommendItem? {
        val pos = (binding as PreviewBinding).pager.currentItem
        return (presenter as PreviewPresenter).items.getOrNull(pos) as RecommendItem?
    }

    /**
     * The actions on the file show only once the item is on the device; until then the download
     * button stands in their place. Rotate is offered for pictures only.
     */
    fun refreshActionButtons() {
        val binding = binding as PreviewBinding
        val item = currentItem()
        val media = item?.media
        binding.ivRotate.visibility = if (item != null && !item.isVideo) View.VISIBLE else View.GONE
        binding.llActions.visibility = if (media != null) View.VISIBLE else View.GONE
        binding.downloadBtn.visibility = if (item != null && media == null) View.VISIBLE else View.GONE
        binding.collectCheck.setCheck(media != null && media.isCollect)
    }

    /**
     * In landscape the banner card is hidden and no banner is picked. Otherwise the first loaded
     * banner of bannerIds is shown.
     */
    fun showAdBanner() {
        val activity = activity as PreviewActivity
        val binding = binding as PreviewBinding
        val isHorizontal = activity.isLandscape()
        binding.adCard.visibility = if (isHorizontal) View.GONE else View.VISIBLE
        if (!isHorizontal) {
            val bannerId = bannerIds.firstOrNull { AdManager.isAdLoaded(it) } ?: bannerIds.firstOrNull()
            if (bannerId != null) {
                AdManager.showBanner(activity, binding.adContainer, bannerId, null)
            }
        }
    }

    /**
     * Shows or hides the bars over the pager; in full screen they are hidden and the screen is
     * kept on. The bottom bar stays hidden in landscape.
     */
    fun updateOverlay(fullScreen: Boolean) {
        val binding = binding as PreviewBinding
        val activity = activity as PreviewActivity
        LoggerRegistry.root.d("updateOverlay: fullScreen: $fullScreen")
        binding.topBar.visibility = if (fullScreen) View.GONE else View.VISIBLE
        binding.bottomBar.visibility = if (fullScreen || activity.isLandscape()) View.GONE else View.VISIBLE
        runCatching {
            if (fullScreen) {
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * showBars false hides the bars, which is the full screen mode; true brings them back.
     */
    fun setFullScreen(showBars: Boolean) {
        barsShown = showBars
        updateOverlay(!showBars)
        (activity as PreviewActivity).updateLayoutMode(!showBars)
    }

    /**
     * A download of item changed: the entries of the list that stand for it take its state and
     * media, and the buttons follow when it is the page on screen.
     */
    operator fun invoke(item: RecommendItem) {
        val data = presenter as PreviewPresenter
        for (entry in data.items) {
            if (entry is RecommendItem && entry !== item && entry == item) {
                entry.downloadState = item.downloadState
                entry.media = item.media
            }
        }
        if (currentItem() == item) {
            refreshActionButtons()
        }
    }

    fun rotateScreen() = PreviewClickListener(this, 0).onClick((binding as PreviewBinding).ivRotate)

    fun onDownloadTriggered() = PreviewClickListener(this, 1).onClick((binding as PreviewBinding).downloadBtn)

    fun toggleFullScreen() = PreviewClickListener(this, 2).onClick((binding as PreviewBinding).ivFullScreen)

    fun showFileDetail() = PreviewClickListener(this, 3).onClick((binding as PreviewBinding).ivInfo)

    fun performCollect() = PreviewClickListener(this, 4).onClick((binding as PreviewBinding).llCollect)

    fun performDelete() = PreviewClickListener(this, 5).onClick((binding as PreviewBinding).llDelete)

    fun performShare() = PreviewClickListener(this, 6).onClick((binding as PreviewBinding).llShare)

    fun performEdit() = PreviewClickListener(this, 7).onClick((binding as PreviewBinding).llEdit)

    /**
     * The file popup anchors to the more button.
     */
    fun performMore() = PreviewClickListener(this, 8).onClick((binding as PreviewBinding).llMore)

    /**
     * Makes tab the current tool of the editor and recolours the tab bar.
     */
    fun selectTab(tab: NavTab?) {
        currentNav = tab
        refreshTabs()
        showPanel()
    }

    /**
     * The current tab is drawn at full alpha in the theme's text colour, the others at half alpha
     * in the action button colour.
     */
    fun refreshTabs() {
        val activity = activity as ImageEditActivity
        val selectedColor = if (activity.isDarkTheme()) {
            activity.getColor(R.color.text_oneline_dark)
        } else {
            activity.getColor(R.color.text_oneline_light)
        }
        val unselectedColor = B_2.r(R.attr.actionButtonText, activity)
        for (holder in navItems) {
            val color = if (holder.owner == currentNav) selectedColor else unselectedColor
            DrawableTint.setTint(holder.imgView.drawable, color)
            holder.textView.setTextColor(color)
            holder.parentView.alpha = if (holder.owner == currentNav) 1.0f else 0.5f
        }
    }

    /** The editor's panel container, where the current tab's panel shows. */
    var panelContainer: ViewGroup? = null

    /**
     * Builds the editor's tool panels once its views are bound: crop on the edited image, the
     * filter list and colour adjustment on filterConfig. Each inflates its own controls for the
     * panel container, which then shows the current tab's panel. Beautify is built when its tab
     * first shows, as it stores the loaded picture for the beauty engine.
     */
    fun attach() {
        val activity = activity as ImageEditActivity
        val binding = binding as EditorBinding
        val filterConfig = filterConfig as FilterConfig
        val parent = binding.root.findViewById<ViewGroup>(R.id.edit_panel_container)
        panelContainer = parent
        val imageView = binding.imageView
        cropPanel = CropControlsPanel(activity, parent, imageView as CropImageView)
        filterPanel = FilterListPanel(activity, parent, filterConfig)
        adjustPanel = ColorAdjustPanel(activity, parent, filterConfig)
        showPanel()
    }

    /** Puts the current tab's panel into the panel container, in place of the one shown before. */
    fun showPanel() {
        val container = panelContainer ?: return
        val panelView = when (currentNav) {
            NavTab.NAV_CROP -> cropPanel?.rootView
            NavTab.NAV_FILTER -> filterPanel?.contentView
            NavTab.NAV_ADJUST -> adjustPanel?.contentView
            NavTab.NAV_BEAUTY -> (beautifyPanel ?: BeautifyPanel(activity as ImageEditActivity,
                (binding as EditorBinding).imageView, container).also { beautifyPanel = it }).rootView
            else -> null
        }
        container.removeAllViews()
        if (panelView != null) {
            (panelView.parent as ViewGroup?)?.removeView(panelView)
            container.addView(panelView)
        }
    }
}
