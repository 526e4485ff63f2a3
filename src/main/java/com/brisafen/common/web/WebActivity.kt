/*
 * Hosts a ChromeView created in code inside the layout's frame and loads the URL from the
 * "link_key" extra. onCreate configures the web settings, choosing the cache mode from current
 * connectivity, then installs the chrome and web clients, wires the icon to finish, and loads the
 * page last. onPause and onResume forward to the web view, the back key walks its history before
 * normal handling, and onDestroy stops, destroys and detaches it before calling super.
 */
package com.brisafen.common.web

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import browser.ClientCallback
import app.recommend2.LoggingChromeClient
import com.android.billingclient.api.k_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import app.ui.binding.ConstraintFrameBinding
import app.media.util.MediaUtils
import widget.ChromeView

class WebActivity : BaseActivity() {

    var binding: ConstraintFrameBinding? = null

    /**
     * Created in onCreate rather than inflated from the layout, so it stays null until then and
     * every use goes through a safe call.
     */
    private var webView: ChromeView? = null

    /**
     * A missing "link_key" extra becomes an empty string, which is still passed to loadUrl.
     */
    private val url: String by lazy { intent.getStringExtra("link_key") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val color = B_2.r(R.color.theme_white_main_background, this)
        applySystemBarColors(color, color)

        binding = DataBindingUtil.setContentView<ConstraintFrameBinding>(this, R.layout.activity_webview)

        // The non-null assertion relies on binding being assigned on the line above.
        MediaUtils.applyStatusBarPadding(binding!!.rootLayout, this)

        webView = ChromeView(this)
        // A missing frame stops creation with an IllegalStateException whose message is "binding".
        val frameLayout = binding?.frameLayout ?: throw IllegalStateException("binding")

        // Clears the frame so the ChromeView is its only child, filling it in both directions.
        frameLayout.removeAllViews()
        frameLayout.addView(
            webView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        webView?.let { wView ->
            wView.settings.let { setting ->
                setting.allowFileAccessFromFileURLs = false
                setting.allowFileAccess = true
                setting.allowContentAccess = true
                setting.allowUniversalAccessFromFileURLs = false
                setting.mediaPlaybackRequiresUserGesture = true
                setting.setSupportMultipleWindows(true)
                setting.javaScriptEnabled = true
                //图片自动加载
                setting.loadsImagesAutomatically = true
                //web可以打开js的window.open方法了
                setting.javaScriptCanOpenWindowsAutomatically = true
                setting.allowFileAccess = true
                //要让加载的网页支持DOM存储，缓存策略
                setting.domStorageEnabled = true
                setting.useWideViewPort = true
                setting.loadWithOverviewMode = true
                setting.setSupportZoom(false)
                setting.builtInZoomControls = false
                setting.displayZoomControls = false

                setting.databaseEnabled = true
                //要让加载的网页支持DOM存储，缓存策略
                setting.domStorageEnabled = true
                // A null manager and a null active network both lead to the offline branch.
                val connectivityManager =
                    k_2.s().getSystemService("connectivity") as ConnectivityManager?
                val info: NetworkInfo? = connectivityManager?.activeNetworkInfo
                // Chosen once at creation and not updated if connectivity changes later; for
                // example, with no active network, cached resources are used whenever they exist,
                // even if expired, and the network is used otherwise.
                if (info != null && info.isConnected) {
                    setting.cacheMode = WebSettings.LOAD_DEFAULT
                } else {
                    // 离线的话走本地
                    setting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }

                // 支持http https混合加载
                setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                // Third-party cookies are enabled for this WebView instance only.
                CookieManager.getInstance().setAcceptThirdPartyCookies(wView, true)
            }
        }
        webView?.setWebChromeClient(LoggingChromeClient(2))
        webView?.setWebViewClient(ClientCallback())

        // The icon only finishes the activity.
        binding?.iconView?.let { B_2.K(it, 100L) { finish() } }

        // Loaded after the settings and both clients are set, so the first request already uses
        // them.
        webView?.loadUrl(url)
    }

    override fun onDestroy() {
        // Loading is stopped, the view destroyed and then removed from its parent, and any
        // Throwable is passed to d_2.n, so super.onDestroy still runs.
        webView?.let { wView ->
            try {
                wView.stopLoading()
                wView.destroy()
                (wView.parent as? ViewGroup)?.removeView(wView)
            } catch (e: Throwable) {
                d_2.n(e)
            }
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key steps back through web history while there is any, and only falls back to
        // the default handling once history is exhausted.
        if (keyCode == KeyEvent.KEYCODE_BACK && (webView?.canGoBack() == true)) {
            webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The web view's pause and resume follow the activity's own lifecycle calls.
        webView?.onPause()
    }
    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
}
