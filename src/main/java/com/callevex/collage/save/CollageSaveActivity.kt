/*
 * Shows the outcome of saving a collage: a saving indicator, then either the saved preview or an
 * error. The status comes from progressLiveData, which lives in the companion together with
 * imagePath and so outlives any one activity. init shows the current value, passes
 * progressLiveData a FunctionObserver wrapping CollageShareHandler, wires the click listeners and
 * the share interception, and posts dismissTask after 700 ms. onResume attaches a banner ad.
 * finish is ignored during the first second after init, so any finish call in that window is
 * dropped.
 */
package com.callevex.collage.save

import app.connection.DeferredAction
import app.ads2.AdManager
import app.ads2.AdRouter
import analytics.AnalyticsHolder
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.C_2
import app.base.BaseActivity
import bindings.AppState
import app.callbacks.ActivityHost
import callbacks.BillingCallback
import app.callbacks.FunctionObserver
import app.collage3.CollageSaveClickListener
import app.collage3.CollageShareHandler
import app.collage3.SaveStatusTask
import com.google.android.gms.internal.play_billing.B_2
import com.callevex.collage.R
import app.ui.dialog.CountdownDialog
import app.dispatch.TaskRunnable
import logging.LoggerRegistry
import app.db.runner.ScoreMediaUtils
import events.EventLogger
import uikit.ViewKit

class CollageSaveActivity : BaseActivity() {
    @JvmField
    var binding: AppState? = null
    /**
     * Set in init and read by finish to measure how long the page has been open.
     */
    var startTime = 0L
    var shareHelper: CountdownDialog? = null
    /**
     * While this is true, showStatus reports saving whatever status it is given.
     */
    @JvmField
    var allowSuccess = true
    val dismissTask: DeferredAction = DeferredAction(this, 14)

    override fun finish() {
        // Calls within 1000 ms of startTime return without logging or finishing, so the activity
        // stays open.
        if (SystemClock.elapsedRealtime() - startTime > 1000L) {
            EventLogger.logEvent("collage_save_finish", null, LoggerRegistry.logger)
            val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
            if (firebaseAnalytics != null) {
                firebaseAnalytics.a.f(null, null, "collage_save_finish", false)
            }
            super.finish()
        }
    }

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        val color = B_2.r(R.attr.colorNeutralAlt, this)
        applySystemBarColors(color, color)
        val appState: AppState? = DataBindingUtil.setContentView(this, R.layout.page_collage_save)
        binding = appState
        startTime = SystemClock.elapsedRealtime()
        appState?.headerLayout?.let { ViewKit.postToView(it, this) }
        appState?.loadingView?.setIndicatorColor(B_2.r(R.attr.colorPrimarySecondary, this))
        // Shows the status held in progressLiveData, or 0 when it holds null, together with the
        // stored imagePath.
        showStatus((progressLiveData.d() as Int?) ?: 0, imagePath)
        ViewKit.mainHandler().postDelayed(TaskRunnable(dismissTask, 12), 700L)
        appState?.vipBar?.observeBilling(this, BillingCallback(10))
        progressLiveData.e(this, FunctionObserver(4, CollageShareHandler(this, 0)))
        appState?.backButton?.let { imageView ->
            B_2.K(imageView, 100L, CollageSaveClickListener(this, 0))
        }
        appState?.shareView?.shareIntercept = app.function.OneArgFunction(CollageShareHandler(this, 1))
        appState?.actionButton?.let { imageView ->
            B_2.K(imageView, 100L, CollageSaveClickListener(this, 1))
        }
        appState?.previewImage?.let { imageView ->
            B_2.K(imageView, 100L, CollageSaveClickListener(this, 2))
        }
        appState?.scaleLayout?.closeListener = ActivityHost(18)
    }

    /**
     * These companion values outlive the activity. Clearing the path and resetting progress to 0
     * makes the next opening start in the saving state; a configuration change keeps them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            imagePath = null
            progressLiveData.i(0)
        }
    }

    override fun onResume() {
        super.onResume()
        val safeBinding = binding ?: return
        // Skipped when init created no binding; the banner goes into the binding's container.
        AdManager.showBanner(this, safeBinding.container, AdRouter.adConfig.bannerAdUnitId, ActivityHost(17))
    }

    /**
     * Maps the requested status to what is shown. With allowSuccess false, status 1 and a non-null
     * path shows the preview, and status 1 with a null path shows the error. While allowSuccess is
     * true, any status shows saving.
     */
    fun showStatus(status: Int, path: String?) {
        // 0 = saving, 1 = saved, 2 = failed; saving is kept while allowSuccess is set
        val statusCode = if (status == 0 || allowSuccess) {
            0
        } else if (status == 1 && path == null) {
            2
        } else {
            status
        }
        LoggerRegistry.logger.logDebugLazy(SaveStatusTask(this, statusCode, path, 0))
        binding?.let {
            val saveView = it.shareView
            val indicatorView = it.loadingView
            val actionView = it.resultLayout
            val statusView = it.statusText
            when (statusCode) {
                0 -> {
                    statusView.text = resources.getString(R.string.func_save_toast)
                    statusView.setTextColor(B_2.r(R.attr.colorOnTertiary, this))
                    actionView.visibility = View.INVISIBLE
                    indicatorView.visibility = View.VISIBLE
                    saveView.isEnabled = false
                }
                1 -> {
                    statusView.text = resources.getString(R.string.share_info_tips)
                    statusView.setTextColor(B_2.r(R.attr.colorOnTertiary, this))
                    actionView.visibility = View.VISIBLE
                    indicatorView.visibility = View.GONE
                    com.bumptech.glide.Glide.with(this).load(path).apply(imageOptions).into(it.previewImage)
                    saveView.isEnabled = true
                    // This class only reads hasShownHint, so while it stays false each status-1
                    // display calls checkAndShowScore.
                    if (!hasShownHint) {
                        ScoreMediaUtils.checkAndShowScore(this)
                    }
                }
                2 -> {
                    statusView.text = resources.getString(R.string.save_error_tips)
                    statusView.setTextColor(Color.RED)
                    actionView.visibility = View.INVISIBLE
                    indicatorView.visibility = View.GONE
                    saveView.isEnabled = false
                }
            }
        }
    }

    /**
     * Holds the save state outside the activity so a new instance can display it. imageOptions is
     * applied to the preview image load.
     */
    companion object {
        @JvmField
        var imagePath: String? = null
        @JvmField
        val imageOptions: N1.f_2 = N1.f_2().e(y1.j_2.b) as N1.f_2
        val progressLiveData = C_2<Int>()
        @JvmField
        val extraLiveData = C_2<Any>()
        var hasShownHint = false
    }
}
