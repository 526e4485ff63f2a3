/*
 * Shows one image file, named by intent extras, full screen inside a crop and scale layout, and
 * logs analytics plus an interstitial ad request when it closes. init reads the file path and
 * rotation, finishes at once when the path is missing, and otherwise hands the path to
 * scaleCropLayout before applying the rotation. The close and set-as buttons get click handlers
 * that share this activity and differ only by an int argument.
 */
package com.brisafen.common.wallpaper

import app.ads2.AdManager
import app.ads2.AdRouter
import events.EventLogger
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import databinding.ActivityWallpaperBinding
import handlers.WallpaperClickHandler
import app.imagesource.ImageSourceFactory
import logging.LoggerRegistry
import insets.WindowInsetsHelper
import analytics.AnalyticsHolder
import app.callbacks.SecuritySettingsDialog
import app.media.util.MediaUtils

class WallpaperActivity : BaseActivity() {

    /**
     * Null until init sets the content view, so every later access goes through a safe call.
     */
    var binding: ActivityWallpaperBinding? = null

    var filePath: String? = null
    /**
     * Falls back to 0 when the rotate extra is absent and is passed unchanged to setOrientation.
     */
    var rotateAngle: Int = DEFAULT_VALUE
    // 为 true 时 finish() 不做任何处理
    protected var skipFinishEvent: Boolean = false
    private var imageTarget: SecuritySettingsDialog? = null

    override fun finish() {
        if (!skipFinishEvent) {
            var placement = ""

            // Both analytics sinks are logged before super.finish, and the interstitial is
            // requested after it.
            EventLogger.logEvent("gallery_wallpaper_finish", null, LoggerRegistry.tree)
            AnalyticsHolder.firebaseAnalytics?.logEvent("gallery_wallpaper_finish", null)

            super.finish()

            // Replaces the initial placement with the configured interstitial unit id before it is
            // passed to showInterstitial.
            AdRouter.adConfig.let { placement = it.interstitialAdUnitId }
            AdManager.showInterstitial(this, placement, 30, "WallpaperFinish", false)
        }
    }

    override fun getThemeResId(): Int {
        return 2132017166
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val color = B_2.r(R.color.styleGrayBackground, this)
        // The same background color is applied to both system bars.
        applySystemBarColors(color, color)

        val manager = WindowInsetsHelper.of(this)
        manager.mode(3)
        val state = manager.options
        state.fullScreen = true
        manager.apply()

        binding = DataBindingUtil.setContentView<ActivityWallpaperBinding>(
            this,
            R.layout.wallpaper_activity
        )

        filePath = intent.getStringExtra(EXTRA_FILE_PATH)
        rotateAngle = intent.getIntExtra(EXTRA_ROTATE_ANGLE, DEFAULT_VALUE)

        LoggerRegistry.tree.logLazy { "wallpaper init: $filePath" }

        binding?.ivClose?.let { MediaUtils.fitStatusBar(it, this) }

        // A missing path finishes the activity, which still logs and requests the ad unless
        // skipFinishEvent is set, and the return keeps the non-null assertions below from
        // throwing.
        if (filePath == null) {
            finish()
            return
        }

        binding?.scaleCropLayout?.let {
            it.imagePath = filePath!!
            // Tries the region image view first; on any exception the stack trace is printed and
            // loadImage is used instead, relying on imagePath set just above.
            try {
                it.regionImage.visibility = View.VISIBLE
                it.touchGroup?.visibility = View.GONE
                it.regionImage.setMinimumScaleType(2)
                val uri = ImageSourceFactory.fromPath(filePath!!)
                it.regionImage.setImage(uri)
            } catch (ex: Exception) {
                ex.printStackTrace()
                it.loadImage()
            }
        }
        // Applied after either loading branch, and skipped entirely when the layout binding is
        // absent.
        binding?.scaleCropLayout?.setOrientation(rotateAngle)

        binding?.let { b ->
            B_2.K(b.ivClose, 100L, WallpaperClickHandler(this, 0))
            B_2.K(b.tvSetAs, 100L, WallpaperClickHandler(this, 1))
        }
    }

    override fun onFinished() {
        super.onFinished()

        imageTarget?.let { t -> d_2.F(t) }
    }

    companion object {
        const val EXTRA_FILE_PATH = "file_path"
        const val EXTRA_ROTATE_ANGLE = "rotate_angle"
        const val DEFAULT_VALUE = 0
    }

}
