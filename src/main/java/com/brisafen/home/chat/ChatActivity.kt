/*
 * Shows a web page in a full-size WebView whose URL and optional asset script come from the
 * ChatFilters entry at filterIndex. The page calls loadLocalJsFile through the js_holder
 * interface, which reads that script from assets and evaluates it in the page on the main thread.
 * refreshPageState switches between the WebView and the offline layout based on
 * FolderCache.isAvailable, and showLoading drives the spinner overlay. Entering and finishing are
 * each logged to EventLogger and the analytics holder, and each requests an interstitial.
 */
package com.brisafen.home.chat

import app.ads2.AdManager
import app.ads2.AdRouter
import analytics.AnalyticsHolder
import app.base.BaseActivity
import app.chat.AssetReader
import app.chat.ChatClickListener
import app.chat.ChatDownloadListener
import app.chat.ChatFilters
import app.chat.LocalJsLoadCallback
import app.recommend2.LoggingChromeClient
import app.binding.ProgressItemBinding
import events.EventLogger
import logging.LoggerRegistry
import app.util2.MainThreadRunner
import cache.FolderCache
import webclient.ListMode
import webview.ChatWebView
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.gms.internal.play_billing.B_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ChatActivity : BaseActivity() {

    companion object {
        /**
         * Passed to setInitialScale, where 0 leaves the initial scale to the WebView's default
         * behaviour.
         */
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ProgressItemBinding
    var webView: ChatWebView? = null
    /**
     * Loaded once in init, started and cancelled by showLoading, and also cancelled in onFinished.
     */
    private var loadingAnimation: Animation? = null

    override fun getThemeResId() = R.style.Theme_Activity_Chat

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        applySystemBarColors(statusColor = -13355712, navigationColor = -13355712)
        // This must come before refreshPageState and the click bindings, because the lateinit
        // binding throws if it is read earlier.
        binding = DataBindingUtil.setContentView<ProgressItemBinding>(this, R.layout.chat_activity)
        EventLogger.log("chat_enter", null, LoggerRegistry)
        AnalyticsHolder.analytics?.logEvent("chat_enter", null)
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        webView = ChatWebView(this)
        // The -1 values are MATCH_PARENT for both width and height.
        binding.frameContainer.addView(webView, FrameLayout.LayoutParams(-1, -1))
        webView?.apply {
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                domStorageEnabled = true
                databaseEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = false
                }
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            setInitialScale(DEFAULT_VALUE)
            webViewClient = ListMode(this@ChatActivity, 6)
            webChromeClient = LoggingChromeClient(1)
            // Lets page scripts call this activity's @JavascriptInterface methods, here
            // loadLocalJsFile, under the name js_holder.
            addJavascriptInterface(this@ChatActivity, "js_holder")
            setDownloadListener(ChatDownloadListener(this@ChatActivity))
        }
        // Called after the WebView is configured, so the first loadUrl uses these settings and
        // clients.
        refreshPageState()
        B_2.K(binding.titleText, 100L, ChatClickListener(this, 0))
        B_2.K(binding.imageIcon, 100L, ChatClickListener(this, 1))
        B_2.K(binding.subtitleText, 100L, ChatClickListener(this, 2))
        AdManager.showInterstitial(this, AdRouter.adConfig.interstitialAdUnitId, 20, "ChatEnter")
    }

    override fun onFinished() {
        super.onFinished()
        loadingAnimation?.cancel()
    }

    override fun finish() {
        // Each call logs chat_finish and requests an interstitial after the activity has been told
        // to finish.
        super.finish()
        EventLogger.log("chat_finish", null, LoggerRegistry)
        AnalyticsHolder.analytics?.logEvent("chat_finish", null)
        AdManager.showInterstitial(this, AdRouter.adConfig.interstitialAdUnitId, 100, "ChatFinish") { }
    }

    @JavascriptInterface
    fun loadLocalJsFile(sourceUrl: String) {
        LoggerRegistry.d { "ChatTT:: loadLocalJsFile: sourceUrl: $sourceUrl" }
        // The index is read at call time, so a filter switch after the page loaded picks the new
        // filter's script. A null jsFile does nothing.
        val filter = ChatFilters.filters[ChatFilters.filterIndex.value]
        val jsFilePath = filter.jsFile
        jsFilePath?.let {
            loadJsFile(it, LocalJsLoadCallback(this))
        }
    }

    fun refreshPageState() {
        showLoading(isShow = true)
        val isConnected = FolderCache.isAvailable(this)
        val isNetworkFail = !isConnected
        LoggerRegistry.d { "ChatTT:: refreshNetworkState: isNetworkFail: $isNetworkFail" }
        // This online branch never hides the spinner shown just above.
        if (isConnected) {
            binding.linearContent.visibility = View.GONE
            binding.frameContainer.visibility = View.VISIBLE
        } else {
            binding.linearContent.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the WebView laid out while offline.
            binding.frameContainer.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.GONE
            showLoading(isShow = false)
        }
        // The URL is loaded in both branches, including offline.
        webView?.loadUrl(ChatFilters.filters[ChatFilters.filterIndex.value].url)
    }

    /**
     * Errors thrown while reading the asset go to Crashlytics instead of propagating, and a null
     * read skips evaluation. The evaluation runs later on the main thread, outside this try.
     */
    private fun loadJsFile(filePath: String, callback: ValueCallback<String>) {
        try {
            AssetReader.readAsset(this, filePath)?.also { jsContent ->
                MainThreadRunner.runOnMain {
                    webView?.evaluateJavascript(jsContent, callback)
                }
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showLoading(isShow: Boolean) {
        LoggerRegistry.d { "ChatTT:: showLoading: isShow: $isShow" }
        // GONE removes the whole loading overlay from layout when not loading.
        binding.linearRoot.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.imageView.startAnimation(loadingAnimation)
        } else {
            loadingAnimation?.cancel()
        }
    }

    /**
     * Called when the premium dialog shown over the chat page closes: the page's bar colors come back.
     */
    fun onDismissed() {
        reapplySystemBars()
    }
}
