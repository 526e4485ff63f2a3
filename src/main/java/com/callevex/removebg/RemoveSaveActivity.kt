/*
 * Shows the progress and result of a save, driven by the shared statusLiveData and savedPath in
 * the companion. init draws the current status at once and then observes statusLiveData.
 * updateStatus turns a raw status code and path into one of three displays: loading, success with
 * the saved image, or failure. While delayPending is true it always shows loading. finish ignores
 * calls made within one second of init, and onDestroy resets the shared state unless the activity
 * is only being recreated.
 */
package com.callevex.removebg

import analytics.AnalyticsHolder
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.ads2.AdManager
import app.ads2.AdRouter
import app.base.BaseActivity
import app.callbacks.ActivityHost
import app.callbacks.EventDispatcher
import app.callbacks.FunctionObserver
import app.connection.DeferredAction
import app.dispatch.TaskRunnable
import app.media.util.MediaUtils
import app.ui.dialog.CountdownDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.play_billing.B_2
import databinding.RemoveSaveBinding
import events.EventLogger
import java.io.File
import logging.LoggerRegistry
import removebg.RemoveSaveClickAction
import removebg.RemoveSaveClickHandler

class RemoveSaveActivity : BaseActivity() {

    companion object {
        /**
         * Companion state outlives the activity; onDestroy resets it, except across a configuration
         * change, so the next screen starts at status 0 with no path.
         */
        var savedPath: String? = null
        /**
         * Nullable; init treats a null value as status 0.
         */
        val statusLiveData = MutableLiveData<Int?>()
        /**
         * Observed by RemoveBgActivity.
         */
        val resultLiveData = MutableLiveData<Boolean>()
        /**
         * Shared by every result load; disk caching is off for all of them.
         */
        val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
    }

    var binding: RemoveSaveBinding? = null
    var adHelper: CountdownDialog? = null
    var startTime = 0L
    /**
     * While true, updateStatus shows the loading state whatever status it receives.
     */
    var delayPending = true
    val delayedTask = DeferredAction(this, 23)

    override fun finish() {
        val currentElapsedRealtime = SystemClock.elapsedRealtime()
        // Calls made within 1000 ms of init are dropped without logging: with startTime 5000, a
        // finish at 5800 gives 800, which is not above 1000, so the screen stays open. Exactly
        // 1000 ms is also dropped.
        if (currentElapsedRealtime - startTime > 1000L) {
            EventLogger.logEvent("remove_save_finish", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.logEvent("remove_save_finish", null)
            super.finish()
        }
    }

    override fun init(state: Bundle?) {
        super.init(state)
        val bgColor = B_2.r(2130968952, this)
        applySystemBarColors(bgColor, bgColor)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remove_save)
        binding?.rootLayout?.let { MediaUtils.postToView(it, this) }
        startTime = SystemClock.elapsedRealtime()
        binding?.loadingView?.setIndicatorColor(B_2.r(2130968982, this))
        // Draws the current shared state before observing, using 0 if no status was ever set.
        updateStatus(statusLiveData.value ?: 0, savedPath)
        // Runs delayedTask on the main thread 700 ms after init.
        MediaUtils.getMainHandler().postDelayed(TaskRunnable(delayedTask, 20), 700)
        binding?.vipBar?.observeBilling(this, EventDispatcher(15))
        statusLiveData.observe(this, FunctionObserver(6, RemoveSaveClickHandler(this, 0)))
        binding?.backImage?.let { B_2.K(it, 100L, RemoveSaveClickAction(this, 0)) }
        binding?.shareView?.shareIntercept = RemoveSaveClickHandler(this, 1)
        binding?.actionImage?.let { B_2.K(it, 100L, RemoveSaveClickAction(this, 1)) }
        binding?.resultImage?.let { B_2.K(it, 100L, RemoveSaveClickAction(this, 2)) }
        binding?.scaleLayout?.closeListener = ActivityHost(23)
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the shared state is kept, so the recreated activity shows the
        // same status.
        if (!isChangingConfigurations) {
            savedPath = null
            statusLiveData.value = 0
        }
    }

    override fun onResume() {
        super.onResume()
        val adContainer = (binding ?: return).container
        var targetId = AdRouter.adConfig.innerBannerAdUnitId
        AdManager.showInnerBanner(this, adContainer, targetId, ActivityHost(24))
    }

    fun updateStatus(i: Int, path: String?) {
        val showResult = when {
            // Mapping examples: (0, any path) gives 0; any status while delayPending gives 0; (1,
            // null) gives 2, failure; (1, "/a.png") gives 1, success; 3 stays 3, matches no branch
            // below and leaves the views unchanged.
            i == 0 || delayPending -> 0
            i == 1 -> if (path == null) 2 else 1
            else -> i
        }
        LoggerRegistry.logger.d { "updateStatus[$showResult], path=$path" }
        binding?.let { b ->
            b.run {
                when (showResult) {
                    0 -> {
                        statusText.text = resources.getString(R.string.save_start)
                        statusText.setTextColor(B_2.r(2130968968, this@RemoveSaveActivity))
                        resultView.visibility = View.INVISIBLE
                        loadingView.visibility = View.VISIBLE
                        // Sharing is enabled only in the success state.
                        shareView.isEnabled = false
                    }
                    1 -> {
                        statusText.text = resources.getString(R.string.save_success)
                        statusText.setTextColor(B_2.r(2130968968, this@RemoveSaveActivity))
                        resultView.visibility = View.VISIBLE
                        loadingView.visibility = View.GONE
                        // Loads the saved file into resultImage with the shared no-disk-cache
                        // options.
                        Glide.with(this@RemoveSaveActivity).load(path)
                            .apply(requestOptions)
                            .into(resultImage)
                        shareView.isEnabled = true
                    }
                    2 -> {
                        statusText.text = resources.getString(R.string.save_failed)
                        // Opaque red as an ARGB Int, 0xFFFF0000.
                        val errorColor = -65536
                        statusText.setTextColor(errorColor)
                        resultView.visibility = View.INVISIBLE
                        loadingView.visibility = View.GONE
                        shareView.isEnabled = false
                    }
                }
            }
        }
    }
}
