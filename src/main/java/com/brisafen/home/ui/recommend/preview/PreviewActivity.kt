/*
 * Shows a pager of preview items handed over through a static slot, and undoes its setup when it
 * closes. init takes the PreviewPresenter from AnalyticsHolder.previewParams and clears that slot.
 * If the slot was empty it finishes at once; otherwise it builds an ImageEditPresenter around the
 * binding and that presenter, which holds the pager adapter, banner list and button actions.
 * controller4 keeps the ImageEditPresenter so that onFinished, onConfigurationChanged and onStop
 * can dismiss dialogs, release or pause video holders and restyle play buttons. Listeners
 * registered and the ad loader paused in init are removed and resumed in onFinished.
 */
package com.brisafen.home.ui.recommend.preview

import app.media.action.MediaActions
import ads.AdSdkHolder
import app.ads2.AdRouter
import analytics.AnalyticsHolder
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import bundle.Bundles
import app.callbacks.ActionRunnable
import app.callbacks.LiveDataObserver
import com.brinelin.image.save.EditSaveActivity
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.home.R
import app.config.RemoteConfig
import app.home3.ImageEditPresenter
import presenter.PreviewPresenter
import app.binding.PreviewBinding
import events.EventLogger
import insets.WindowInsetsHelper
import java.util.LinkedList
import app.preview.PageChangeListener
import app.preview.PreviewResultHandler
import app.log.LogDispatcher
import logging.LoggerRegistry
import manager.RecommendManager
import preview.PreviewPagerAdapter

class PreviewActivity : BaseActivity() {

    override fun getThemeResId(): Int = 2132017164

    /**
     * Holds the presenter taken from the static slot; it stays null when init found nothing and
     * finished early.
     */
    var dataFactory: PreviewPresenter? = null
    var controller4: ImageEditPresenter? = null
    var binding: PreviewBinding? = null
    var isExpanded = false

    /**
     * Created once with the activity so the same instance that init registers is the one
     * onFinished removes.
     */
    val saveListener = LiveDataObserver(this, 5)

    /**
     * Sends "preview_hide" with custom_param "noError" on every finish, including the early finish
     * from init when no presenter was handed over.
     */
    override fun finish() {
        val logger = LoggerRegistry.root
        if (LogDispatcher.isEnabled()) {
            // Hand the message to every registered logger, building it only once
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && LogDispatcher.isEnabled()) {
                    message = "finish: requestedOrientation: $requestedOrientation"
                }
                tree.log(3, message, null)
            }
        }
        val params = Bundles.of("custom_param", "noError")
        EventLogger.logEvent("preview_hide", params, logger)
        val firebase = AnalyticsHolder.firebase
        if (firebase != null) {
            firebase.a.f(params, null, "preview_hide", false)
        }
        super.finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val barColor = B_2.r(2130968943, this)
        applySystemBarColors(barColor, barColor)
        binding = DataBindingUtil.setContentView(this, 2131558755)

        SystemClock.elapsedRealtime()
        // Read-and-clear consumes the hand-off once, so reopening without a new hand-off finds
        // null and closes.
        val data = (AnalyticsHolder.previewParams as PreviewPresenter?).also {
            AnalyticsHolder.previewParams = null
        }
        dataFactory = data

        // Returning here skips all later setup, leaving controller4 null, so the later lifecycle
        // methods skip their presenter work.
        if (data == null) {
            finish()
            return
        }

        EventLogger.logEvent("preview_show", null, LoggerRegistry.root)
        val firebase = AnalyticsHolder.firebase
        if (firebase != null) {
            firebase.a.f(null, null, "preview_show", false)
        }

        if (data != null) {
            data.mediaActions = MediaActions(this)
        }

        // Paused for as long as the preview is open; onFinished resumes it.
        AdSdkHolder.loader.pause()
        AdSdkHolder.tracker.resume()

        binding?.ivBack?.let { btn ->
            B_2.K(btn, 100L) { onBackPressed() }
        }

        // observeForever is not tied to the lifecycle, so the matching removeObserver in
        // onFinished is what stops callbacks after the screen closes.
        EditSaveActivity.stateLiveData.observeForever(saveListener)

        val binding = this.binding
        val uiModel = dataFactory
        if (binding != null && uiModel != null) {
            controller4 = ImageEditPresenter(this, binding, uiModel).also { c ->
                val itemListener = PreviewResultHandler(c, 0)
                val saveStateListener = LiveDataObserver(c, 6)
                c.saveStateListener = saveStateListener

                // Banners
                c.bannerIds = when (RemoteConfig.getInstance().getLong("gallery_banner_type")) {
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

                val adapter = PreviewPagerAdapter(
                    this@PreviewActivity,
                    PreviewResultHandler(c, 1),
                    PreviewResultHandler(c, 0)
                )
                // The adapter is set on both presenter and pager before items are loaded and
                // before setCurrentItem, so the target page can exist when it is selected.
                c.pagerAdapter = adapter
                binding.pager.adapter = adapter
                c.updateItems(false)
                c.refreshLayout()
                val startIndex = uiModel.position
                // Only positions 0 to size-1 are applied: with 5 items, 4 is used but 5 or -1
                // leave the pager on its default page; with no items nothing passes.
                if (startIndex >= 0 && startIndex <= uiModel.items.size - 1) {
                    binding.pager.setCurrentItem(startIndex, false)
                }
                c.updateOverlay(false)

                // This instance is kept on the presenter so onFinished can remove the same
                // listener.
                RecommendManager.instance.addSaveStateListener(saveStateListener)

                pendingRequests.add(itemListener)
                binding.pager.addOnPageChangeListener(PageChangeListener(c, 0))

                B_2.K(binding.ivInfo, 100L) { c.showFileDetail() }
                B_2.K(binding.llCollect, 100L) { c.performCollect() }
                B_2.K(binding.llDelete, 100L) { c.performDelete() }
                B_2.K(binding.llShare, 100L) { c.performShare() }
                B_2.K(binding.llEdit, 100L) { c.performEdit() }
                B_2.K(binding.llMore, 100L) { c.performMore() }
                B_2.K(binding.ivRotate, 100L) { c.rotateScreen() }
                B_2.K(binding.downloadBtn, 100L) { c.onDownloadTriggered() }
                B_2.K(binding.ivFullScreen, 100L) { c.toggleFullScreen() }
            }
        }

        // Runs whether or not the presenter was built.
        binding?.downloadBtn?.moveEnable = false
    }

    /**
     * Undoes init: resumes the ad loader, closes dialogs, unregisters both save listeners and
     * releases every video holder the adapter holds.
     */
    override fun onFinished() {
        AdSdkHolder.loader.resume()

        controller4?.let { c ->
            c.confirmDialog?.let { dlg ->
                if (dlg.isShowing) dlg.dismiss()
            }
            RecommendManager.instance.removeSaveStateListener(c.saveStateListener)
            c.infoDialog?.let { com.bumptech.glide.d_2.F(it) }
            c.pagerAdapter?.let { adapter ->
                for (holder in adapter.videoHolders) {
                    holder.release()
                }
            }
        }
        EditSaveActivity.stateLiveData.removeObserver(saveListener)
    }

    override fun onBackPressed() {
        // In landscape the first back press only turns the screen to portrait; a second press then
        // leaves.
        if (isLandscape()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the current expanded state so insets and bars follow the new orientation.
        updateLayoutMode(isExpanded)

        controller4?.let { c ->
            c.pagerAdapter?.let { adapter ->
                for (holder in adapter.videoHolders) {
                    // Each holder picks its play icon from the activity's orientation, one
                    // drawable for landscape and another for portrait.
                    val isLand = holder.adapter.activity.isLandscape()
                    val playBtn = holder.playerView.findViewById<ImageButton>(R.id.exo_play)
                    playBtn.setImageResource(
                        if (isLand) 2131231196
                        else 2131231195
                    )
                }
            }

            c.infoDialog?.let { com.bumptech.glide.d_2.F(it) }
            c.refreshLayout()
        }
    }

    override fun onStop() {
        super.onStop()
        val c = controller4 ?: return
        // Only the holder currently shown is paused; others keep their state.
        c.pagerAdapter?.currentVideoHolder?.let { holder ->
            if (LogDispatcher.isEnabled()) {
                // Hand the message to every registered logger, building it only once
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogDispatcher.isEnabled()) {
                        message = "ExoViewTT:: $holder pause: "
                    }
                    tree.log(3, message, null)
                }
            }
            val player = holder.player
            if (player != null) {
                // The pause event is sent only when the holder has a player.
                a0_2.s(null, "gallery_click_video_pause")
                val firebase = AnalyticsHolder.firebase
                if (firebase != null) {
                    firebase.a.f(null, null, "gallery_click_video_pause", false)
                }
                // Stop playing while keeping the player and its position
                player.playWhenReady = false
            }
            holder.pausePlay()
        }
    }

    /**
     * Insets mode 4 is used only when expanded in portrait; landscape always gets 3, so expanded
     * plus landscape still gives 3.
     */
    fun updateLayoutMode(expanded: Boolean) {
        isExpanded = expanded
        val landscape = isLandscape()

        WindowInsetsHelper.of(this).apply {
            mode(if (expanded && !landscape) 4 else 3)
            options.enableLight = true
            apply()
        }

        // Posted so the runnables run after the views are laid out.
        binding?.statusSpace?.let { v -> v.post(ActionRunnable(v, landscape, this, 1)) }
        binding?.overlay?.let { v -> v.post(ActionRunnable(v, landscape, this, 2)) }
        // The bottom bar is hidden in landscape and shown in portrait.
        binding?.bottomBar?.let { v -> v.visibility = if (landscape) View.GONE else View.VISIBLE }
    }

    companion object {
        const val PREVIEW_REQUEST_CODE = 0
    }
}
