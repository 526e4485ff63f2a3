/*
 * Drives GalleryActivity's full-screen media pager. The constructor does the setup: it fills
 * bannerQueue from remote config, picks one of two adapters by playKey, and sets the action rows
 * from dataSource mode, albumType and isRestricted. It then loads items, shows a banner, jumps to
 * the start page and wires the listeners. bannerQueue is shared by pickBanner, which rotates it,
 * and clear, which empties it. relayout re-runs showAdBanner and refreshActionButtons after a
 * rotation, and updateItems finishes the activity when the list is empty.
 */
package app.gallery2

import android.view.WindowManager
import app.ads2.AdManager
import app.ads2.AdRouter
import app.databinding.CardBindingBase
import app.filemenu.MediaInfoDialog
import app.gallery.adapter2.BaseMediaPagerAdapter
import app.gallery.adapter2.MediaPagerAdapter
import app.gallery.adapter2.MediaPagerAdapter2
import app.gallery.scope.ThreadPool
import app.home.nav.GalleryDataSource
import app.popup.FileActionPopup
import app.preview.PageChangeListener
import app.startup2.LazyProvider
import app.storage2.AppPrefs
import app.ui.dialog.CountdownDialog
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.gallery.GalleryActivity
import app.config.RemoteConfig
import coroutines.CoroutineLauncher
import java.util.LinkedList
import logging.LoggerRegistry

class GalleryController(
    @JvmField
    val activity: GalleryActivity,
    @JvmField
    val binding: CardBindingBase,
    @JvmField
    val dataSource: GalleryDataSource
) {

    /**
     * Closed by dismissLoadingDialog only while it is showing. mediaHelper and tipHelper below are
     * closed by clear.
     */
    var loadingDialog: CountdownDialog? = null
    var mediaHelper: MediaInfoDialog? = null
    var tipHelper: FileActionPopup? = null

    /**
     * Ordered banner ad unit IDs whose front entry is the next candidate. pickBanner rotates it
     * and clear empties it.
     */
    val bannerQueue: LinkedList<String>
    @JvmField
    val pagerAdapter: BaseMediaPagerAdapter?

    init {
        val callbacks = GalleryCallbacks(this, 0)

        val bannerType = RemoteConfig.getInstance().getLong("gallery_banner_type")

        // A config value of 3, 2 or 1 queues that many ad unit IDs in fixed order. Any other value
        // leaves the queue empty. showAdBanner then calls pickBanner with n 0, which returns
        // AdManager.currentAdId unchanged.
        bannerQueue = when (bannerType) {
            3L -> LinkedList<String>().apply {
                add(AdRouter.adConfig.bannerAdUnitId)
                add(AdRouter.adConfig.secondBannerAdUnitId)
                add(AdRouter.adConfig.thirdBannerAdUnitId)
            }
            2L -> LinkedList<String>().apply {
                add(AdRouter.adConfig.bannerAdUnitId)
                add(AdRouter.adConfig.secondBannerAdUnitId)
            }
            1L -> LinkedList<String>().apply {
                add(AdRouter.adConfig.bannerAdUnitId)
            }
            else -> LinkedList<String>()
        }

        if (LoggerRegistry.root.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "HomeActivityTT:: setGalleryAdapter: curPlayer: $playKey"
                }
                tree.log(3, message, null)
            }
        }

        // playKey 1 selects MediaPagerAdapter2, which is not given albumType. Every other value
        // selects MediaPagerAdapter with albumType.
        pagerAdapter = if (playKey == 1) MediaPagerAdapter2(
            activity,
            GalleryCallbacks(this, 2),
            WallpaperAction(this, 0)
        ) else MediaPagerAdapter(
            activity,
            dataSource.albumType,
            GalleryCallbacks(this, 3),
            WallpaperAction(this, 1),
        )

        binding.viewPager.adapter = pagerAdapter
        // In mode 0, collect and unlock are shown unless albumType is 5, restore only for
        // albumType 5, and delete never. In other modes, collect is hidden, restore follows
        // isRestricted, and unlock and delete follow its negation.
        binding.llCollectParent.visibility = B_2.U(dataSource.mode == 0 && dataSource.albumType != 5)
        binding.llRestoreParent.visibility = B_2.U(if (dataSource.mode == 0) dataSource.albumType == 5 else dataSource.isRestricted)
        binding.llUnlockParent.visibility = B_2.U(if (dataSource.mode == 0) dataSource.albumType != 5 else !dataSource.isRestricted)
        binding.llDeleteParent.visibility = B_2.U(if (dataSource.mode == 0) false else !dataSource.isRestricted)
        updateItems()
        showAdBanner()
        val index = dataSource.startIndex
        // An out-of-range startIndex is ignored, leaving the pager on its first page. The jump is
        // not animated.
        if (index >= 0 && index <= dataSource.mediaList.size - 1) binding.viewPager.setCurrentItem(
            index,
            false
        )
        // Runs after the jump so the buttons describe the starting page rather than page 0.
        refreshActionButtons()
        activity.pendingRequests.add(callbacks)
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this, 1))

        B_2.K(binding.ivInfo, 100L, GalleryActionListener(this, 2))

        B_2.K(binding.llCollect, 100L, GalleryActionListener(this, 3))

        B_2.K(binding.llUnlock, 100L, GalleryActionListener(this, 4))

        B_2.K(binding.llDelete, 100L, GalleryActionListener(this, 5))

        B_2.K(binding.llRestore, 100L, GalleryActionListener(this, 6))

        B_2.K(binding.llShare, 100L, GalleryActionListener(this, 7))

        B_2.K(binding.llEdit, 100L, GalleryActionListener(this, 8))

        B_2.K(binding.llMore, 100L, GalleryActionListener(this, 9))

        B_2.K(binding.ivRotate, 100L, GalleryActionListener(this, 0))

        B_2.K(binding.ivFullScreen, 100L, GalleryActionListener(this, 1))
        // A slide show turns to the next page every three seconds until the last.
        if (dataSource.slideShow) binding.viewPager.postDelayed(object : Runnable {
            override fun run() {
                val next = binding.viewPager.currentItem + 1
                // The loop ends at the last page. With 4 items and page 3 showing, next is 4 and
                // no further post is made.
                if (next >= dataSource.mediaList.size) return
                binding.viewPager.setCurrentItem(next, true)
                // The runnable reposts itself, so each turn schedules the next.
                binding.viewPager.postDelayed(this, 3000L)
            }
        }, 3000L)
    }

    companion object {
        /**
         * Read once when the companion is initialised, with 2 as the default when "play_key" is
         * unset.
         */
        var playKey = AppPrefs.getPref(2, "play_key")
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    // Rotates the given banner to the back of the queue and returns the first loaded one, trying at most n times.
    fun pickBanner(
        n: Int,
        name: String?,
    ): String? {
        // Example with queue [A,B,C], name A and n 3: A moves to the back, giving [B,C,A], and B
        // is checked. If B is not loaded, the next call gives [C,A,B] and checks C. Then [A,B,C]
        // with A checked, and at n 0 A is returned even if unloaded. A name not in the queue is
        // appended, growing it. With n above zero and a null name, the queue must be non-empty, or
        // first throws.
        if (n <= 0) return name
        name?.also {
            bannerQueue.remove(it)
            bannerQueue.addLast(it)
        }
        val bannerSlot = bannerQueue.first
        return if (AdManager.isAdLoaded(bannerSlot)) bannerSlot else pickBanner(n - 1, bannerSlot)
    }

    fun updateItems() {
        // The adapter gets a copy, so later changes to mediaList are not seen until the next call.
        pagerAdapter?.setItems(ArrayList(dataSource.mediaList))
        if (dataSource.mediaList.isEmpty()) activity.finish()
    }

    fun refreshActionButtons() {
        setTopBottomVisibility(true)
        // getOrNull yields null on an empty or out-of-range position. Then isImage is false, share
        // is hidden, collect is unchecked and no info load starts.
        val current = dataSource.mediaList.getOrNull(binding.viewPager.currentItem) as MediaData?
        val isImage = current?.isImage ?: false
        binding.llEditParent.visibility = if (dataSource.mode == 0 && dataSource.albumType != 5) 0 else 8
        binding.ivRotate.visibility = if (isImage) 0 else 8
        val shareAllowed = if (dataSource.mode == 0) dataSource.albumType != 5 else !dataSource.isRestricted
        // Share needs both the mode rule and a non-empty mimeType on the current item.
        binding.llShareParent.visibility = if (shareAllowed && !current?.mimeType.isNullOrEmpty()) 0 else 8
        binding.collectCheck.setCheck(current != null && current.isCollect)
        current?.also {
            // The info load for the current item runs on the IO scope, off the main thread.
            CoroutineLauncher.launch(
                ThreadPool.ioScope,
                null,
                0,
                MediaInfoLoader(this, it, null),
                3
            )
        }
    }

    fun setTopBottomVisibility(isShow: Boolean) {
        if (LoggerRegistry.root.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "setTopBottomVisibility: isShow: $isShow"
                }
                tree.log(3, message, null)
            }
        }
        binding.topBar.visibility = if (isShow) 0 else 8
        binding.bottomBar.visibility = if (isShow) 0 else 8
        activity.setLandscapeMode(isShow)

        // Keeps the screen on while the bars are hidden and releases it when they return.
        // runCatching swallows any failure from the window flag calls.
        runCatching {
            if (!isShow) {
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    fun showAdBanner() {
        // Any exception while choosing or showing the banner is swallowed here, so a failed ad
        // does not break the viewer.
        runCatching {
            val isHorizontal = activity.isLandscape()
            if (LoggerRegistry.root.isLoggable()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && tree.isLoggable()) {
                        message = "HomeActivityTT:: showAdBanner: isHorizontal: $isHorizontal"
                    }
                    tree.log(3, message, null)
                }
            }
            // In landscape the ad card is hidden and no banner is requested.
            binding.adCardView.visibility = if (isHorizontal) 8 else 0
            if (!isHorizontal) {
                // Starting from the current ad with n equal to the queue size, each slot is
                // checked at most once.
                val bannerId = pickBanner(bannerQueue.size, AdManager.currentAdId)
                if (bannerId != null) {
                    AdManager.showBanner(activity, binding.adContainer, bannerId, LazyProvider(14))
                }
            }
        }
    }

    /**
     * Drops the banner slots and closes the viewer's popups when the screen goes away.
     */
    fun clear() {
        bannerQueue.clear()
        mediaHelper?.dismiss()
        tipHelper?.dismiss()
    }

    /**
     * Lays the viewer out again after a rotation: the banner and the buttons follow the new
     * orientation.
     */
    fun relayout() {
        showAdBanner()
        refreshActionButtons()
    }

    fun applyWallpaper(wallpaper: Boolean) {
        // The flag chooses which of two strings is inserted into the confirmation message. The
        // confirmed action is a WallpaperAction built on this controller.
        val wallpaperType = if (wallpaper) 2131952514 else 2131952504
        val message = activity.getString(2131952697, activity.getString(wallpaperType))
        activity.showConfirmDialog(WallpaperAction(this, 4), message, "action_wallpaper")
    }
}
