/*
 * Runs the image editing screen. On init it binds the layout, starts loading the bitmap in a
 * coroutine, and wires an ImageEditPresenter to four tool tabs (crop, filter, adjust, beauty) that
 * share this activity's filterConfig. Button taps go to EditClickListener instances told apart by
 * an index, and save results arrive through EditSaveActivity.resultLiveData. Back presses open an
 * exit dialog whose text depends on whether every created panel reports ready. init records
 * startTime for finish to read, and onFinished releases the dialog, native beauty data and other
 * resources gathered while the screen was open.
 */
package com.brinelin.image

import app.callbacks.FunctionObserver
import Oa.CoroutineLauncher
import Oa.M
import Oa.DefaultScope
import app.config.AdLauncher
import app.base.BaseActivity
import app.click.ClickHandler
import app.home3.ImageEditPresenter
import app.imageedit.BitmapLoadTask
import app.imageedit.EditClickListener
import app.imageedit.EditSaveCallback
import app.imageedit.EditToolHolder
import app.imageedit.ImageEditAction
import app.imageedit.NavTab
import app.imageedit2.BeautifyPanel
import app.ads2.AdManager
import app.ads2.AdRouter
import app.imageedit.crop.CropControlsPanel
import app.gallery.state.ColorAdjustPanel
import app.gallery.state.FilterConfig
import app.gallery.state.FilterListPanel
import app.activity.handlers.HomeActivityCallback
import save.SaveBottomSheetDialog
import dialog.ExitDialog
import com.bumptech.glide.d_2
import logging.LoggerRegistry
import logging.LogTree
import events.EventLogger
import analytics.AnalyticsHolder
import databinding.EditorBinding
import app.config.RemoteConfig
import stats.PointStatsManager
import operations.ActiveOperationManager
import views.UpdateDownloadProgressViewKt
import androidx.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import com.brinelin.image.beauty.MagicJni
import com.brinelin.image.save.EditSaveActivity
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import java.util.Locale

class ImageEditActivity : BaseActivity() {
    var binding: EditorBinding? = null
    /**
     * The exit dialog now showing. It is kept so showExitDialog can dismiss an older one before
     * opening another, and so onFinished can dismiss it when the screen goes away.
     */
    var dialog: ExitDialog? = null
    /**
     * Released through d_2.F in onFinished when it is not null.
     */
    var glideTarget: SaveBottomSheetDialog? = null

    /**
     * Set only at the end of init, and only when a binding exists. While it is null,
     * showExitDialog treats the screen as not ready and picks the second message.
     */
    var editController: ImageEditPresenter? = null
    val bufferPool = AdLauncher(12)
    /**
     * The same instance is handed to the presenter in init, so the activity and the presenter work
     * on one configuration.
     */
    val filterConfig = FilterConfig()
    var bitmap: Bitmap? = null
    /**
     * Set in init and read in finish to measure how long the screen stayed open. elapsedRealtime
     * does not change when the wall clock is adjusted.
     */
    var startTime: Long = 0L
    var isClosing = false
    var isPng = false

    /**
     * super.finish runs first, so the activity is already finishing when it logs to every tree and
     * to Firebase Analytics and picks a value from the session length for the interstitial
     * request.
     */
    override fun finish() {
        super.finish()
        EventLogger.logEvent("image_edit_finish", null, LoggerRegistry.instance)
        val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.f(null, null, "image_edit_finish", false)
        }
        // For example, 7000 ms fails the 10000 check, passes the 5000 check and yields 30.
        // Anything up to 2000 ms keeps 15. The checks are strict, so exactly 10000 ms yields 30.
        val elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime
        var recommendedInterval = 15
        if (elapsedRealtime > 10000) {
            recommendedInterval = 40
        } else if (elapsedRealtime > 5000) {
            recommendedInterval = 30
        } else if (elapsedRealtime > 2000) {
            recommendedInterval = 20
        }
        AdManager.showInterstitial(
            this@ImageEditActivity,
            AdRouter.adConfig.interstitialAdUnitId,
            recommendedInterval,
            "ImageEditFinish",
            callback = PointStatsManager(9)
        )
    }

    /**
     * Each binding check below guards its own step, so a step is skipped when the layout could not
     * be bound.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The theme's main_bg_color is resolved once and passed as both system bar colors.
        val resolveColorAttr = B_2.r(R.attr.main_bg_color, this@ImageEditActivity)
        applySystemBarColors(resolveColorAttr, resolveColorAttr)
        val binding = DataBindingUtil.setContentView<EditorBinding>(this@ImageEditActivity, R.layout.activity_media_edit)
        this.binding = binding
        if (binding != null) {
            val rootView = binding.clRoot
            if (rootView != null) {
                UpdateDownloadProgressViewKt.applyStatusBarPadding(rootView, this@ImageEditActivity)
            }
        }
        // Recorded after the layout is set, so finish measures from when the screen was built.
        this.startTime = SystemClock.elapsedRealtime()
        val binding2 = this.binding
        if (binding2 != null) {
            // Debug log sent to every registered tree
            if (LogTree.isEnabled()) {
                // The message is built only on the first tree, and that same string is then logged
                // to each tree at priority 3.
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null) {
                        if (LogTree.isEnabled()) {
                            message = "ImageEditTT:: initView: "
                        }
                    }
                    tree.log(3, message, null)
                }
            }
            // BitmapLoadTask gets this activity and the binding, and it is launched through
            // CoroutineLauncher on DefaultScope rather than run inline.
            CoroutineLauncher.launch(
                DefaultScope.instance,
                M.b,
                0,
                BitmapLoadTask(this@ImageEditActivity, binding2),
                2
            )
            val filterConfig = this.filterConfig
            // The presenter gets the activity, the binding and the shared filterConfig before its
            // tabs are built, because it is attached only at the end of this block.
            val controller = ImageEditPresenter(0)
            controller.activity = this@ImageEditActivity
            controller.binding = binding2
            controller.filterConfig = filterConfig
            val handler = EditToolHolder(
                NavTab.NAV_CROP,
                binding2.llCrop,
                binding2.ivCrop,
                binding2.tvCrop
            )
            val handler2 = EditToolHolder(
                NavTab.NAV_FILTER,
                binding2.llFilter,
                binding2.ivFilter,
                binding2.tvFilter
            )
            val handler3 = EditToolHolder(
                NavTab.NAV_ADJUST,
                binding2.llAdjust,
                binding2.ivAdjust,
                binding2.tvAdjust
            )
            val handler4 = EditToolHolder(
                NavTab.NAV_BEAUTY,
                binding2.llBeauty,
                binding2.ivBeauty,
                binding2.tvBeauty
            )
            // Tab order is crop, filter, adjust, beauty. Each holder's parent view gets a
            // ClickHandler carrying the presenter and that holder, so a tap is tied to its own
            // tab.
            val navItems = arrayListOf(handler, handler2, handler3, handler4)
            controller.navItems = navItems
            controller.currentNav = NavTab.NAV_CROP
            for (holder in navItems) {
                B_2.L(holder.parentView, ClickHandler(26, controller, holder))
            }
            // Crop is selected before attach, so crop is the first tab shown.
            controller.selectTab(controller.currentNav as NavTab)
            controller.attach()
            this.editController = controller
        }
        // The four buttons below share EditClickListener and differ only by the index: 0 for the
        // action button, 1 for preview, 2 for back and 3 for vipLock. Each is registered through
        // B_2.K with 100 ms.
        val binding3 = this.binding
        if (binding3 != null) {
            val actionSlot = binding3.ivAction
            if (actionSlot != null) {
                B_2.K(
                    actionSlot,
                    100L,
                    EditClickListener(this@ImageEditActivity, 0)
                )
            }
        }
        val binding4 = this.binding
        if (binding4 != null) {
            val previewButton = binding4.tvPreview
            if (previewButton != null) {
                B_2.K(
                    previewButton,
                    100L,
                    EditClickListener(this@ImageEditActivity, 1)
                )
            }
        }
        // Observing with this activity as the lifecycle owner ties save results to the screen's
        // lifecycle and drops the observer when the screen is destroyed.
        EditSaveActivity.resultLiveData.observe(
            this@ImageEditActivity,
            FunctionObserver(
                15,
                EditSaveCallback(this@ImageEditActivity, 0)
            )
        )
        val binding5 = this.binding
        if (binding5 != null) {
            val backButton = binding5.ivBack
            if (backButton != null) {
                B_2.K(
                    backButton,
                    100L,
                    EditClickListener(this@ImageEditActivity, 2)
                )
            }
        }
        val binding6 = this.binding
        if (binding6 != null) {
            val stickerButton = binding6.vipLock
            if (stickerButton != null) {
                B_2.K(
                    stickerButton,
                    100L,
                    EditClickListener(this@ImageEditActivity, 3)
                )
            }
        }
        // Starts the session that onFinished stops, and resets the operation state.
        ActiveOperationManager.session.start()
        ActiveOperationManager.state.reset()
        AdManager.showInterstitial(
            this@ImageEditActivity,
            AdRouter.adConfig.interstitialAdUnitId,
            10,
            "ImageEditCreate"
        )
    }

    /**
     * Stops the session begun in init, dismisses any exit dialog, frees the beauty panel's native
     * buffer and releases glideTarget.
     */
    override fun onFinished() {
        super.onFinished()
        ActiveOperationManager.session.stop()
        val dialog = this.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
        val controller = this.editController
        if (controller != null) {
            val beautifyPanel = controller.beautifyPanel as BeautifyPanel?
            if (beautifyPanel != null) {
                if (LogTree.isEnabled()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null) {
                            if (LogTree.isEnabled()) {
                                message = "ImageEditTT:: unInitMagicBeautify: "
                            }
                        }
                        tree.log(3, message, null)
                    }
                }
                val magicBuffer = beautifyPanel.magicBuffer
                if (magicBuffer != null) {
                    // The native bitmap data is freed before the beauty engine is uninitialised.
                    // Both calls run only when a buffer exists.
                    MagicJni.jniFreeBitmapData(magicBuffer)
                    MagicJni.jniUnInitMagicBeautify()
                }
                // Clearing the reference stops a later call from freeing the same native buffer
                // twice.
                beautifyPanel.magicBuffer = null
            }
        }
        val glideTarget = this.glideTarget
        if (glideTarget != null) {
            d_2.F(glideTarget)
        }
    }

    override fun getThemeResId(): Int = R.style.FullScreenTransparentTheme

    /**
     * Back never finishes the screen directly. It always goes through the exit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the banner is requested again each time the screen returns
        // while is_edit_ad_open is true.
        if (RemoteConfig.getInstance().getBoolean("is_edit_ad_open")) {
            val binding = this.binding
            if (binding != null) {
                val frame = binding.flAd
                if (frame != null) {
                    AdManager.showBanner(
                        this@ImageEditActivity,
                        frame,
                        AdRouter.adConfig.bannerAdUnitId,
                        PointStatsManager(8)
                    )
                }
            }
        }
    }

    fun showExitDialog() {
        dialog?.dismiss()
        val controller = this.editController
        // A panel that was never created counts as ready. canFinish is 1 only if every existing
        // panel reports ready, and the crop panel counts as ready while suppressRotate is true.
        val canFinish = if (controller != null) {
            val cropPanel = controller.cropPanel as CropControlsPanel?
            if (cropPanel == null || cropPanel.suppressRotate) {
                val filterPanel = controller.filterPanel as FilterListPanel?
                if (filterPanel == null || filterPanel.ready) {
                    val adjustPanel = controller.adjustPanel as ColorAdjustPanel?
                    if (adjustPanel == null || adjustPanel.ready) {
                        val beautifyPanel = controller.beautifyPanel as BeautifyPanel?
                        if (beautifyPanel == null || beautifyPanel.ready) 1 else 0
                    } else 0
                } else 0
            } else 0
        } else 0
        // Picks one of two message strings by canFinish.
        val messageRes = if (canFinish != 0) 2131951721 else 2131951904
        val message = getString(messageRes)
        val exitDialog = ExitDialog(
            this@ImageEditActivity,
            message,
            ImageEditAction(this@ImageEditActivity, 0)
        )
        // Stored before it is shown, so onFinished and the next showExitDialog call can dismiss
        // it.
        this.dialog = exitDialog
        d_2.G(exitDialog)
    }

    fun showUnlockTip() {
        val format = resources.getString(R.string.limit_open_tip)
        // Locale.ROOT lowercases the same way whatever the device locale is, before the name goes
        // into limit_open_tip.
        val lowercase = resources.getString(R.string.media_edit).lowercase(Locale.ROOT)
        val message = String.format(format, lowercase)
        // ImageEditAction with index 1 is the callback handed over with the tag edit_unlock.
        showConfirmDialog(
            ImageEditAction(this@ImageEditActivity, 1),
            message,
            "edit_unlock"
        )
    }

    /**
     * The reward dialog for a locked filter: onUnlocked runs once it is unlocked, at once for a
     * premium user.
     */
    fun showRewardDialog(onUnlocked: () -> Unit) {
        val format = resources.getString(R.string.limit_open_tip)
        val message = String.format(format, resources.getString(R.string.media_edit).lowercase(Locale.ROOT))
        showConfirmDialog(onUnlocked, message, "edit_unlock")
    }

    /**
     * JvmField makes these plain static fields shared by every instance, so values set here
     * outlive any one activity.
     */
    companion object {
        @JvmField
        var mediaData: MediaData? = null

        @JvmField
        var sharedData: HomeActivityCallback? = null
    }
}
