/*
 * Runs a gallery screen whose data is handed over through the static GalleryNav.callback, which
 * init reads and clears so it is used once. init picks a plain or secret file operator by mode,
 * starts the media monitor, observes EditSaveActivity.stateLiveData and builds a
 * GalleryController, and onFinished undoes these steps. finish logs analytics and then, based on
 * the time since init and remote config flags, either opens a native ad screen or requests a
 * weighted interstitial. The companion flags are shared by every instance in the process:
 * pendingSecretExit closes a secret-type gallery on its next resume, and interstitialShown limits
 * the interstitial when gallery_int_use_once is set.
 */
package com.brisafen.gallery

import fileops.FileOperator
import secretfileops.SecretFileOperator
import app.ads2.AdManager
import app.ads2.AdRouter
import events.EventLogger
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.CardBindingBase
import com.bumptech.glide.d_2
import com.brinelin.image.save.EditSaveActivity
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import app.config.RemoteConfig
import app.gallery2.GalleryController
import app.filemenu.MediaInfoDialog
import logging.LoggerRegistry
import monitor.MediaMonitor
import app.layout.GalleryNav
import app.home.nav.GalleryDataSource
import app.startup2.LazyProvider
import insets.WindowInsetsHelper
import analytics.AnalyticsHolder
import app.callbacks.ActionRunnable
import ui.ActivityClickHandler
import app.callbacks.LiveDataObserver
import app.media.util.MediaUtils

class GalleryActivity : BaseActivity() {

    private var binding: CardBindingBase? = null

    var controller2: GalleryController? = null

    private var startTimeMs = 0L
    private var landscape: Boolean = false
    var galleryData: GalleryDataSource? = null
    /**
     * The same listener instance is added in init and removed in onFinished, so removal matches
     * registration.
     */
    private val editSaveListener = LiveDataObserver(this, 9)

    companion object {
        @JvmField
        var pendingSecretExit: Boolean = false
        @JvmField
        var interstitialShown: Boolean = false
    }

    override fun finish() {
        LoggerRegistry.tree.logLazy { "gallery finish" }
        val bundle = Bundle().apply {
            putString("custom_param", "noError")
        }
        EventLogger.logEvent("gallery_new_finish", bundle, LoggerRegistry.tree)

        AnalyticsHolder.firebaseAnalytics?.logEvent("gallery_new_finish", bundle)

        super.finish()
        // Elapsed time is measured against startTimeMs, which init sets with the same clock.
        val currentTime = SystemClock.elapsedRealtime()
        // The native ad path is considered only after more than 2000 ms; at 1500 ms control goes
        // straight to the interstitial logic.
        if (currentTime - startTimeMs > 2000L) {
            LoggerRegistry.tree.logLazy { "is_gallery_back_native" }
            if (RemoteConfig.getInstance().getBoolean("is_gallery_back_native")) {
                // If the flag is on and the native unit can display, the method returns here and
                // never reaches the interstitial, even when another ad is already showing and
                // nothing is started.
                if (AdManager.canDisplayAd(AdRouter.adConfig.nativeScreenAdUnitId)) {
                    val nativeAdId = AdRouter.adConfig.nativeScreenAdUnitId
                    if (!AdManager.isShowing()) {
                        if (AdManager.canDisplayAd(nativeAdId)) {
                            val intent = Intent(this, NativeScreenActivity::class.java)
                            intent.putExtra("ad_id_key", nativeAdId)
                            intent.putExtra("from_tag", "galleryBack")
                            startActivity(intent)
                            NativeScreenActivity.onClose = null
                        } else {
                            AdManager.loadAd(nativeAdId)
                        }
                    }
                    return
                }
                // When the flag is on but the native unit cannot display yet, it is loaded and
                // control falls through to the interstitial.
                AdManager.loadAd(AdRouter.adConfig.nativeScreenAdUnitId)
            }
        }


        val type = galleryData?.type
        // Types 6 and 7 use the secret weight, type 2 its own weight, and any other type,
        // including null data, the other weight.
        val weight = (if (type == 6 || type == 7) {
            RemoteConfig.getInstance().getDouble("gallery_secret_back_ad_k")
        } else if (type == 2) {
            RemoteConfig.getInstance().getDouble("gallery_back_ad_k")
        } else {
            RemoteConfig.getInstance().getDouble("gallery_other_back_ad_k")
        }).toFloat()

        // For example, 10 s elapsed gives 20, and a weight of 1.5 then gives 30 after toInt
        // truncation; a weight of 0.4 at 2 s gives 4.
        val timeFactor = when {
            currentTime - startTimeMs > 100000L -> 40  // 100s
            currentTime - startTimeMs > 20000L -> 30  // 20s
            currentTime - startTimeMs > 8000L -> 20  // 8s
            currentTime - startTimeMs > 3000L -> 15  // 3s
            else -> 10  // < 3s
        }

        val interstitialAdId = AdRouter.adConfig.interstitialAdUnitId
        val weightedTimeFactor = (timeFactor * weight).toInt()

        val sourceKey = run {
            "gallery_" + GalleryNav.tabName(galleryData?.type)
        }

        // Requires the elapsed time to exceed the secret or normal minimum, and is false once an
        // interstitial was shown while gallery_int_use_once is on.
        val shouldShowAd = currentTime - startTimeMs > RemoteConfig.getInstance().getLong(
            if (type == 6 || type == 7) "gallery_int_secret_min_time" else "gallery_int_min_time"
        ) &&
                !(interstitialShown && RemoteConfig.getInstance().getBoolean("gallery_int_use_once"))

        val lp = LazyProvider(7)

        // The flag is set only when showInterstitial reports true, and as a companion field it
        // carries over to later instances.
        if (AdManager.showInterstitial(this, interstitialAdId, weightedTimeFactor, sourceKey, shouldShowAd, lp)) {
            interstitialShown = true
        }
    }

    override fun getThemeResId(): Int {
        return R.style.GalleryTheme
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val colorPrev = B_2.r(R.color.styleGrayBackground, this)
        applySystemBarColors(colorPrev, colorPrev)

        binding = DataBindingUtil.setContentView<CardBindingBase>(this, R.layout.moris_activity_gallery_layout)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
        // Reset on each init so finish measures time for this instance only.
        startTimeMs = SystemClock.elapsedRealtime()
        // Cleared so that a flag left by an earlier instance cannot close this one on its first
        // resume.
        pendingSecretExit = false

        val data = GalleryNav.callback
        // Cleared right after reading, so a later launch without a fresh callback sees null and
        // finishes.
        GalleryNav.callback = null
        galleryData = data

        // The early finish still runs the logging and ad logic, with null data falling into the
        // other weight and the normal minimum time.
        if (data == null) {
            finish()
            return
        }

        // Mode 0 gets a plain FileOperator; any other mode attaches this activity as holder and
        // uses SecretFileOperator.
        when (data.mode) {
            0 -> {
                data.fileOperator = FileOperator(this)
            }
            else -> {
                if (LoggerRegistry.tree.isEnabled()) {
                    var message: String? = null
                    // The message stays null until the first enabled tree, yet every tree, enabled
                    // or not, is logged, so trees before the first enabled one receive a null
                    // message.
                    for (tree in LoggerRegistry.trees) {
                        if (message == null && tree.isEnabled()) {
                            message = "attachActivity: "
                        }
                        tree.log(3, message, null)
                    }
                }
                data.holder = this
                data.fileOperator = SecretFileOperator(this)
            }
        }

        // Started here and stopped in onFinished.
        MediaMonitor.observer.start()

        MediaMonitor.cache.refresh()

        binding?.backButton?.let { B_2.K(it, 100L, ActivityClickHandler(this, 25)) }

        val e = EditSaveActivity.stateLiveData
        val observer = editSaveListener

        // observeForever is not bound to the lifecycle, so onFinished must remove this observer
        // explicitly.
        e.observeForever(observer)

        binding?.let {
            // Built last, after data has its file operator and holder, and only when the binding
            // exists.
            controller2 = GalleryController(this, it, data)
        }
    }

    override fun onFinished() {
        // Reverses init: stops the monitor, clears the controller, pauses its videos and drops the
        // forever observer.
        MediaMonitor.observer.stop()


        controller2?.let {
            it.clear()
            it.loadingDialog?.let { v -> d_2.F(v) }
            it.pagerAdapter?.pauseVideos()
        }

        val e = EditSaveActivity.stateLiveData
        val observer = editSaveListener

        e.removeObserver(observer)
    }

    override fun onBackPressed() {
        // In landscape, back switches to portrait instead of leaving the screen.
        if (isLandscape()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            finish()
            // finish() runs first, and super.onBackPressed() runs only if the activity is not
            // already finishing, so the finish events and ads above fire once.
            if (!isFinishing) {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the stored landscape request against the new actual orientation before videos
        // resume and the controller relays out.
        setLandscapeMode(landscape)
        controller2?.let {
            if (it.pagerAdapter != null) {
                it.pagerAdapter?.resumeVideos()
            }
            if (it.loadingDialog != null) {
                d_2.F(it.loadingDialog!!)
            }
            it.relayout()
        }
    }

    override fun onResume() {
        super.onResume()

        LoggerRegistry.tree.logLazy { "gallery resume" }

        // 私密相册：恢复时若标记了待退出则直接关闭
        if (galleryData?.type == 6 || galleryData?.type == 7) {
            if (pendingSecretExit) {
                // Cleared before finishing so the flag cannot trigger again on a later resume.
                pendingSecretExit = false
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Only the current video is paused here, while onFinished pauses all of them.
        controller2?.let { val b = it.pagerAdapter; b?.pauseCurrentVideo() }
    }

    fun setLandscapeMode(isLandscape: Boolean) {
        this.landscape = isLandscape

        // The parameter is the requested state, while curLandscape is the actual orientation; mode
        // 4 is used only when landscape is requested while the device is not yet landscape, and
        // fullScreen follows the request.
        val curLandscape = this.isLandscape()

        // 判断全屏的情况
        val manager = WindowInsetsHelper.of(this)
        manager.mode(if (isLandscape && !curLandscape) 4 else 3)
        val b2 = manager.options
        b2.fullScreen = isLandscape
        manager.apply()

        // The bars are updated in posted runnables using the actual orientation, and if either bar
        // is missing the return skips every later step, including portraitOnlyView.
        binding?.topBar?.post(ActionRunnable(
            binding?.topBar ?: return,
            curLandscape,
            this,
            7
        ))
        binding?.bottomBar?.post(ActionRunnable(
            binding?.bottomBar ?: return,
            curLandscape,
            this,
            8
        ))
        binding?.portraitOnlyView?.let {
            // The portrait-only view is hidden whenever the actual orientation is landscape.
            it.visibility = if (curLandscape) View.GONE else View.VISIBLE
        }

    }

}
