/*
 * Shows the outcome of an image save in one of three states: loading, success with a preview and
 * enabled sharing, or failure. Save progress arrives through the companion's stateLiveData and
 * imagePath. These belong to no instance, so they can be set before or while this screen is open.
 * init first renders the current value, then observes stateLiveData for changes, and each change
 * goes through updateSaveState. While firstRun is true everything shows as loading. finish is
 * ignored during the first second. onDestroy clears the shared state unless the activity is only
 * being recreated.
 */
package com.brinelin.image.save

import actions.SaveClickAction
import app.ads2.AdManager
import app.ads2.AdRouter
import app.base.BaseActivity
import app.base.MultiAction
import app.callbacks.FunctionObserver
import app.collage3.SaveStatusTask
import app.ui.dialog.CountdownDialog
import databinding.ActivityEditSaveBinding
import app.imageedit.SaveMode
import save.ShareClickHandler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import events.EventLogger
import analytics.AnalyticsHolder
import app.gallery.scope.ActionHandler
import logging.LoggerRegistry
import app.media.util.MediaUtils
import app.startup2.LazyProvider
import dialog.ScoreDialog
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey as CacheKey
import util.FunctionRunnable

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.google.android.gms.internal.play_billing.ViewUtils
import com.brisafen.common.share.ShareViewGroup

import frame.view.indicator.AVLoadingIndicatorView

class EditSaveActivity : BaseActivity() {
    var binding: ActivityEditSaveBinding? = null
    var saveHelper: CountdownDialog? = null
    /**
     * Set in init and read by finish to ignore finish calls that come too soon after opening.
     */
    var startTime = 0L

    companion object {
        /**
         * DATA caches only the fetched source bytes on disk, not Glide's resized results.
         */
        val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
        @JvmField
        val stateLiveData = MutableLiveData<Int>()
        val resultLiveData = MutableLiveData<Boolean>()
        @JvmField
        var imagePath: String? = null
        var saveTask: SaveMode? = null
        var guideShown = false
    }

    /**
     * While true, updateSaveState shows loading whatever state it receives.
     */
    @JvmField
    var firstRun = true
    val delayedTask = MultiAction(this, 26)

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val barColor = ViewUtils.getAttrColor(2130968952, this)
        applySystemBarColors(barColor, barColor)
        binding = DataBindingUtil.setContentView<ActivityEditSaveBinding>(this, 2131558522)
        binding?.titleBar?.let { MediaUtils.postToView(it, this) }
        startTime = SystemClock.elapsedRealtime()
        binding?.loadingView?.setIndicatorColor(ViewUtils.getAttrColor(2130968982, this))
        // The current value is rendered before observing so the screen is right at once, and a
        // state never set defaults to 0, which is loading.
        updateSaveState(stateLiveData.value ?: 0, imagePath)

        // delayedTask runs on the main handler 700 ms after init.
        MediaUtils.getMainHandler().postDelayed(FunctionRunnable(delayedTask, 15), 700L)
        binding?.vipBar?.observeBilling(this, ActionHandler(3))
        // The observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is active and is dropped on destroy.
        stateLiveData.observe(this, FunctionObserver(20, ShareClickHandler(this, 0)))
        binding?.backButton?.let {
            ViewUtils.setOnThrottleClickListener(it, 100L, SaveClickAction(this, 0))
        }
        binding?.shareView?.shareIntercept = ShareClickHandler(this, 1)
        binding?.homeButton?.let {
            ViewUtils.setOnThrottleClickListener(it, 100L, SaveClickAction(this, 1))
        }
        binding?.previewImage?.let {
            ViewUtils.setOnThrottleClickListener(it, 100L, SaveClickAction(this, 2))
        }
        binding?.scaleLayout?.closeListener = LazyProvider(24)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared state is reset so the next instance starts in the loading state with no leftover
        // path or task; a configuration change keeps it for the screen that follows.
        if (!isChangingConfigurations) {
            imagePath = null
            saveTask = null
            stateLiveData.setValue(0)
        }
    }


    override fun finish() {
        // Example: a back tap 800 ms after init does nothing, while one at 1200 ms closes the
        // screen. The finish event is logged only when the screen really closes.
        if (SystemClock.elapsedRealtime() - startTime <= 1000) return
        super.finish()
        EventLogger.log("image_edit_save_click_finish", null, LoggerRegistry.runner)
        AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_finish", false) }
    }

    override fun onResume() {
        super.onResume()
        // The banner is requested again on every resume, not just once in init.
        binding?.container?.let { view -> AdManager.showInnerBanner(this, view, AdRouter.adConfig.innerBannerAdUnitId, LazyProvider(23)) }
    }

    fun updateSaveState(state: Int, uri: String?) {
        // While firstRun is set every state is shown as loading; a finished save without a uri counts as failed
        val resolvedState = when {
            state == 0 || firstRun -> 0
            state == 1 -> if (uri == null) 2 else 1
            else -> state
        }
        // The resolved state, not the raw one, goes to SaveStatusTask, so it sees the same loading
        // or failure mapping as the views.
        LoggerRegistry.runner.execute(SaveStatusTask(this, resolvedState, uri, 3))
        binding?.apply {
            val shareViewGroup: ShareViewGroup = shareView
            val indicatorView: AVLoadingIndicatorView = loadingView
            val viewObj: View = resultView
            val txtState: TextView = statusText
            when (resolvedState) {
                1 -> {
                    txtState.text = this@EditSaveActivity.resources.getString(2131952420)
                    txtState.setTextColor(ViewUtils.getAttrColor(2130968968, this@EditSaveActivity))
                    viewObj.visibility = View.VISIBLE
                    indicatorView.visibility = View.GONE

                    // The signature holds the current time, so every load uses a fresh cache key.
                    // A file rewritten at the same path is therefore reloaded rather than served
                    // from cache.
                    Glide.with(this@EditSaveActivity).load(uri)
                        .signature(CacheKey("$uri" + "_" + System.currentTimeMillis())).dontAnimate().apply(requestOptions).into(previewImage)

                    shareViewGroup.setEnabled(true)
                    // The score dialog appears on each success for as long as guideShown stays
                    // false.
                    if (!guideShown) {
                        ScoreDialog.show(this@EditSaveActivity)
                    }
                }
                // INVISIBLE hides the preview area but keeps its layout space, so the screen does
                // not shift between states.
                2 -> {
                    txtState.text = this@EditSaveActivity.resources.getString(2131952419)
                    txtState.setTextColor(-65536)
                    viewObj.visibility = View.INVISIBLE
                    indicatorView.visibility = View.GONE
                    shareViewGroup.setEnabled(false)
                }
                // Loading disables sharing until a save succeeds with a uri.
                0 -> {
                    txtState.text = this@EditSaveActivity.resources.getString(2131952421)
                    txtState.setTextColor(ViewUtils.getAttrColor(2130968968, this@EditSaveActivity))
                    viewObj.visibility = View.INVISIBLE
                    indicatorView.visibility = View.VISIBLE
                    shareViewGroup.setEnabled(false)
                }
            }
        }
    }
}
