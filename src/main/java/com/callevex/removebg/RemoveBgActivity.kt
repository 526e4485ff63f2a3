/*
 * Shows the pending media image and connects this screen's views to helper action objects. init
 * sets the bar colors, loads pendingMedia into shadeImage, creates an AlbumType helper with a
 * result listener, registers click handlers, observes RemoveSaveActivity.resultLiveData, starts
 * the session timer and requests an interstitial ad. Back presses open an exit dialog whose hint
 * depends on whether processedBitmap is set. onFinished cancels the animator, stops the session
 * timer and destroys the helper and the dialog.
 */
package com.callevex.removebg

import analytics.AnalyticsHolder
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import androidx.databinding.DataBindingUtil
import app.ads2.AdManager
import app.ads2.AdRouter
import app.base.BaseActivity
import app.callbacks.ActivityHost
import app.callbacks.FunctionObserver
import app.media.util.MediaUtils
import com.bumptech.glide.signature.ObjectKey as CacheKey
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import databinding.RemoveBgBinding
import dialog.ExitDialog
import events.EventLogger
import logging.LoggerRegistry
import removebg.AlbumType
import removebg.RemoveBgClickAction
import removebg.RemoveBgFinishOrLayoutAction
import removebg.RemoveBgResultListener
import timer.EventTimer

class RemoveBgActivity : BaseActivity() {

    companion object {
        /**
         * Read in init; because it lives in the companion, it outlives any single instance of this
         * activity.
         */
        var pendingMedia: MediaData? = null
    }

    var processing = false
    var webViewCleaner: AlbumType? = null
    var processedBitmap: Bitmap? = null
    var binding: RemoveBgBinding? = null
    var waitingForSave = false
    var clickCount = 0
    var animator: ValueAnimator? = null
    var exitDialog: ExitDialog? = null

    override fun getThemeResId(): Int = R.style.collageNoAnimWindow
    /**
     * Back never finishes the screen directly; it only opens the exit dialog.
     */
    override fun onBackPressed() = showExitDialog()
    override fun finish() {
        super.finish()
        // Logs the same event name to both the event logger and Firebase Analytics.
        EventLogger.logEvent("remove_bg_finish", null, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.logEvent("remove_bg_finish", null)
    }

    override fun init(state: Bundle?) {
        super.init(state)
        val bgColor = B_2.r(2130968943, this)
        applySystemBarColors(bgColor, bgColor)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remove_bg)
        binding?.rootLayout?.let { MediaUtils.postToView(it, this) }
        SystemClock.elapsedRealtime()
        binding?.let { binding ->
            pendingMedia?.let { media ->
                Glide.with(this).load(media.path)
                    .signature(CacheKey(media.path + "_" + media.modifyTime))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.shadeImage)
            } ?: Glide.with(this).clear(binding.shadeImage)
            webViewCleaner = AlbumType(this, binding, RemoveBgResultListener(this, 0))
        }
        binding?.regionScaleImage?.setCanTouch(false)
        binding?.tipText?.apply {
            // Passes 10 and 20 as the format arguments of the remove_bg_op string.
            text = String.format(this@RemoveBgActivity.resources.getString(R.string.remove_bg_op), 10, 20)
        }
        binding?.shadeImage?.onSizeChangedListener = RemoveBgFinishOrLayoutAction(this, 1)

        binding?.actionText?.let { B_2.K(it, 100L, RemoveBgClickAction(this, 0)) }
        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // active.
        RemoveSaveActivity.resultLiveData.observe(this, FunctionObserver(5, RemoveBgResultListener(this, 1)))
        binding?.actionLayout?.let { B_2.K(it, 100L, RemoveBgClickAction(this, 1)) }
        EventTimer.sessionTimer.start()
        EventTimer.idleTimer.stop()
        val analysisName = "RemoveBgCreate"
        val interSlotId = AdRouter.adConfig.interstitialAdUnitId
        AdManager.showInterstitial(this, interSlotId, 30, analysisName)
    }

    fun showExitDialog() {
        // Dismisses any earlier dialog before creating a new one, so only one exit dialog is held
        // at a time.
        exitDialog?.dismiss()
        // The hint changes once a processed bitmap exists.
        val hint = getString(if (processedBitmap == null) R.string.exit_dialog_hint else R.string.exit_dialog_hint_has_result)
        exitDialog = ExitDialog(this, hint, RemoveBgFinishOrLayoutAction(this, 0)).also {
            d_2.G(it)
        }
    }

    override fun onFinished() {
        super.onFinished()
        animator?.cancel()
        EventTimer.sessionTimer.stop()
        webViewCleaner?.destroy()
        exitDialog?.let { d_2.F(it) }
    }

    override fun onResume() {
        super.onResume()
        binding?.adContainer?.let { containerAd ->
            val bannerSlotId = AdRouter.adConfig.bannerAdUnitId
            AdManager.showBanner(this, containerAd, bannerSlotId, ActivityHost(22))
        }
    }
}
