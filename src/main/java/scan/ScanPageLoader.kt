package scan

import android.webkit.WebView

/**
 * Shows one step of the scan guide in a web view; loaded is set once its page was asked for.
 */
class ScanPageLoader(@JvmField val webView: WebView, @JvmField val page: ScanPages.Page) {
    @JvmField
    var loaded = false
}
