/*
 * Shows a full-screen native ad page for the ad key passed in the intent extra "ad_id_key". It
 * logs page enter and hide events. A skip label counts down for five seconds from activity
 * creation and then becomes a close label. Back presses are ignored. finish() stops the countdown,
 * runs the shared onClose callback once, dismisses any premium dialog and logs the hide event.
 */
package com.brisafen.common.advert.nativepage

import app.ads2.AdManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import appinfo.AppInfo
import app.base.BaseActivity
import app.ui.binding.ConstraintThreeFrameBinding
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.R
import compat.ColorLoader
import compat.DrawableLoader
import dialog.PremiumDialog
import events.EventLogger as EventTracker
import logging.LoggerRegistry as Logger
import app.media.util.MediaUtils
import userdata.AdLoadCallback

class NativeScreenActivity : BaseActivity() {
    lateinit var binding: ConstraintThreeFrameBinding
    var premiumDialog: PremiumDialog? = null
    @JvmField
    val startTime = SystemClock.elapsedRealtime()
    private val handler = Handler(Looper.getMainLooper())
    val logBundle by lazy { Bundle() }

    /**
     * Calls updateSkipCountdown again, which reposts this same runnable while time remains. This
     * forms a self-scheduling tick loop.
     */
    private val hideRunnable =
        Runnable {
            updateSkipCountdown()
        }

    override fun finish() {
        super.finish()
        // Pending ticks are removed so none fire after the page is gone.
        handler.removeCallbacks(hideRunnable)
        onClose?.invoke()
        // Clearing the shared callback ensures it runs once, and a later finish() call does not
        // invoke it again.
        onClose = null
        premiumDialog?.dismiss()
        premiumDialog = null
        val bundle = logBundle
        EventTracker.track("native_page_hide", bundle, Logger.instance)
        AppInfo.firebaseAnalytics?.logEvent("native_page_hide", bundle)
    }

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        val statusColor = B_2.r(2130968990, this)
        applySystemBarColors(
            statusColor,
            statusColor,
        )
        binding =
            DataBindingUtil.setContentView<ConstraintThreeFrameBinding>(
                this,
                R.layout.native_screen_activity,
            )

        val clContent = binding.rootLayout
        MediaUtils.postToView(clContent, this)

        val adIdKey = intent?.getStringExtra("ad_id_key")

        // A null or empty key ends the page at once, before the enter event is logged or an ad is
        // requested.
        if (adIdKey.isNullOrEmpty()) {
            finish()
            return
        }

        val bundle1 = logBundle
        EventTracker.track("native_page_enter", bundle1, Logger.instance)
        AppInfo.firebaseAnalytics?.logEvent("native_page_enter", bundle1)

        updateSkipCountdown()

        val flAdvert = binding.firstFrame
        AdManager.showNativeAd(adIdKey, flAdvert, R.layout.item_listtwo_folder70, AdLoadCallback(29, this, adIdKey))
        // thirdFrame is wired through B_2.K with 100L to finish the page. Since back is swallowed
        // below, this is how the page closes.
        B_2.K(binding.thirdFrame, 100L) {
            finish()
        }
        // Back is swallowed: the page closes only through its close button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }

    // Counts down to the moment the skip button turns into a close button
    private fun updateSkipCountdown() {
        val currentTime = SystemClock.elapsedRealtime()
        // Worked example: at 1300 ms elapsed, ad is 3700. The next tick is due in 1000 ms, and the
        // label shows 3700 / 1000 + 1 = 4. At 4600 ms, ad is 400, the tick is due in 400 ms and
        // the label shows 1. The next tick then takes the close branch.
        val ad = 5000 - (currentTime - startTime)
        if (ad > 0) {
            // 还有剩余时间，更新按钮文本
            val first = if (ad < 1000L) {
                ad
            } else {
                1000L
            }
            handler.postDelayed(hideRunnable, first)
            binding.labelText.text =
                getString(R.string.native_close_text, (ad / 1000 + 1).toInt().toString())
        } else {
            binding.labelText.text = getString(R.string.close)
            val drawable = DrawableLoader.load(this, R.drawable.baseline_close_24)
            //必须设置，不然看不到drawable
            drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            binding.labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            drawable?.setTint(ColorLoader.load(this, android.R.color.white))
            // Converts 5 dp to pixels for this screen; for example, a density of 2.0 gives 10 px.
            val desiredPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                resources.displayMetrics
            ).toInt()
            binding.labelText.compoundDrawablePadding = desiredPadding
        }
    }

    companion object {
        /**
         * Set from outside before the page opens, and shared by every instance because it lives in
         * the companion object.
         */
        var onClose: (() -> Unit)? = null
    }
}
