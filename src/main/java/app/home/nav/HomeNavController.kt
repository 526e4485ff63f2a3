/*
 * Drives the home screen's bottom navigation across four tabs: photo, media, recommend and play.
 * The init block wires each nav item to a TabClickAction carrying its position, shows or hides
 * optional tabs, then selects the photo tab. selectTab creates the matching page on its first
 * selection and reuses it afterwards. It puts that page's view into flContent, sets the status
 * bar, then restyles every nav item and notifies each page that has already been created.
 * navLayouts, navIcons and the pages list in selectTab share the same order, and the index chosen
 * in selectTab relies on it.
 */
package app.home.nav

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.home.ui.activity.HomeActivity
import databinding.ActivityHomeBinding
import flags.FeatureFlags
import kotlin.NoWhenBranchMatchedException
import app.folder.HomeMediaPanel as MediaPage
import app.callbacks.HomeMediaController as PhotoPage
import app.home.HomeHeader as PlayPage
import app.home2.RecommendSection as RecommendPage
import app.config.RemoteConfig as RemoteConfigManager

class HomeNavController(val activity: HomeActivity, val binding: ActivityHomeBinding) {

    /**
     * Set at the start of selectTab, before the page is built or shown.
     */
    var currentTab: HomeTab? = null

    // Pages
    var photoPage: PhotoPage? = null
    /**
     * Each page field stays null until its tab is first selected and then keeps the same instance,
     * so a page's state lasts across tab switches.
     */
    var mediaPage: MediaPage? = null
    var playPage: PlayPage? = null
    var recommendPage: RecommendPage? = null

    /**
     * Always refers to the same object as one of the four page fields.
     */
    var currentPage: BaseHomeSection? = null

    /**
     * Position here is the tab index used in selectTab: 0 photo, 1 media, 2 recommend, 3 play.
     * navIcons and the pages list must use the same order.
     */
    val navLayouts: ArrayList<LinearLayout> = arrayListOf(
        binding.llNavPhoto,
        binding.llNavMedia,
        binding.llNavRecommend,
        binding.llNavPlay
    )
    val navIcons: ArrayList<AppCompatImageView> = arrayListOf(
        binding.ivNavPhoto,
        binding.ivNavMedia,
        binding.ivNavRecommend,
        binding.ivNavPlay
    )

    init {
        // Each TabClickAction gets the position of its item in navLayouts.
        B_2.K(binding.llNavPhoto, 100L, TabClickAction(this, 0))
        B_2.K(binding.llNavMedia, 100L, TabClickAction(this, 1))
        B_2.K(binding.llNavRecommend, 100L, TabClickAction(this, 2))
        B_2.K(binding.llNavPlay, 100L, TabClickAction(this, 3))
        // The recommend item and its spacer follow the same local feature flag, so both are shown
        // or both are GONE.
        binding.llNavRecommend.visibility = if (FeatureFlags.isEnabled("is_show_recommend")) View.VISIBLE else View.GONE
        binding.viewRecommendSpace.visibility = if (FeatureFlags.isEnabled("is_show_recommend")) View.VISIBLE else View.GONE
        // The play tab and its spacer depend on the remote config value instead of a local flag.
        binding.llNavPlay.visibility = if (RemoteConfigManager.getInstance().getBoolean("is_play_open")) View.VISIBLE else View.GONE
        binding.viewPlaySpace.visibility = if (RemoteConfigManager.getInstance().getBoolean("is_play_open")) View.VISIBLE else View.GONE
        // Runs last, after visibility is set, so a page and its content exist before any tap.
        selectTab(HomeTab.PHOTO)
    }

    fun selectTab(tab: HomeTab) {
        this.currentTab = tab
        val binding = binding
        val activity = activity
        var index = -1
        // Branches on ordinal, so HomeTab's declaration order decides the page. Ordinal 2 opens
        // the recommend page and ordinal 3 opens the play page.
        when (tab.ordinal) {
            0 -> {
                index = 0
                // Built lazily on first selection. Later selections reuse the instance.
                if (this.photoPage == null) {
                    this.photoPage = PhotoPage(activity, binding)
                }
                this.currentPage = this.photoPage
                this.photoPage?.let { p ->
                    showContent(p.binding.root)
                }

                // Photo, recommend and play take the activity's own light-status-bar choice. Media
                // always passes true.
                activity.updateStatusBar(activity.isLightStatusBar())
            }

            1 -> {
                index = 1
                if (this.mediaPage == null) {
                    this.mediaPage = MediaPage(activity, binding)
                }
                this.currentPage = this.mediaPage
                this.mediaPage?.let { p ->
                    showContent(p.view)
                }

                activity.updateStatusBar(true)
            }

            2 -> {
                index = 2
                if (recommendPage == null) {
                    recommendPage = RecommendPage(activity, binding)
                }
                this.currentPage = recommendPage
                this.recommendPage?.let { p ->
                    showContent(p.binding.root)
                }

                activity.updateStatusBar(activity.isLightStatusBar())
            }

            3 -> {
                index = 3
                if (this.playPage == null) {
                    this.playPage = PlayPage(activity, binding)
                }
                this.currentPage = this.playPage
                this.playPage?.let { p ->
                    showContent(p.root)
                }

                activity.updateStatusBar(activity.isLightStatusBar())
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Built after the when, so a page created by this call is included. Pages never opened are
        // null, and the ?. calls skip them.
        val pages = arrayListOf<BaseHomeSection?>(photoPage, mediaPage, recommendPage, playPage)
        for (i in navLayouts.indices) {
            // Selecting index 1 dims items 0, 2 and 3 to 0.5, clears their icon backgrounds and
            // calls onDeselected on those that exist, including hidden tabs.
            if (i != index) {
                navLayouts[i].alpha = 0.5f
                navIcons[i].background = null
                pages[i]?.onDeselected()
            } else {
                navLayouts[i].alpha = 1f
                // selected tab indicator
                navIcons[i].setBackgroundResource(2131230938)
                // Called on every selection, including a repeat tap on the tab that is already
                // current.
                pages[i]?.onSelected(true)
            }
        }
    }

    fun showContent(view: View) {
        // Removing the old views first detaches the previous page's root. Android refuses to add a
        // view that still has a parent, so a cached page can be shown again later.
        binding.flContent.removeAllViews()
        com.bumptech.glide.e_2.e(binding.flContent, view)
    }
}
