/*
 * Declares what the compatibility layer calls on the provider's factory: a provider for each
 * WebView, the converter between webkit and compat objects, the supported feature names and the
 * statics.
 */
package app.webview

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** The WebView provider's factory as the webkit compatibility layer sees it. */
interface ProviderFactory {
    fun createWebView(p0: WebView): WebViewProviderBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
    fun getSupportedFeatures2(): Array<String>
    fun getStatics(): StaticsBoundaryInterface
}
