/*
 * Caches the app domain's csrftoken cookie from the WebView cookie store. The constructor restores
 * the last fetch time from preferences, and refreshCsrfToken reads the cookie either on demand or,
 * without the flag, only while no token is held and less than an hour has passed since that time.
 */
package app.recommend2

import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.home2.HomeProvider
import app.media.helper.MediaHelper
import app.storage2.AppPrefs

class CsrfTokenFetcher(
    val flHide: ViewGroup,
    val context: Context,
    val listener: HomeProvider?
) {
    @JvmField
    var csrfToken: String? = null
    var lastFetchTime: Long = 0
    var webView: WebView? = null
    @JvmField
    var tokenPending = false

    init {
        lastFetchTime = AppPrefs.getPref(0L, "cs_time") as Long
    }

    /**
     * Reads the csrftoken cookie of the app domain into [csrfToken].
     * When [fetchViaWebView] is set the read always happens and the time is stored under "cs_time".
     */
    fun refreshCsrfToken(fetchViaWebView: Boolean) {
        // Example: with the flag false, a null token and lastFetchTime 0, a call at 5,000,000 ms
        // of uptime skips the read because more than 3,600,000 ms have passed.
        if (fetchViaWebView || (csrfToken == null && SystemClock.elapsedRealtime() - lastFetchTime < 3600000L)) {
            val baseUrl = "https://" + MediaHelper.buildAppDomain().toString() + "/"
            var cookies: String? = ""
            if (baseUrl != null && baseUrl.length > 0) {
                try {
                    cookies = CookieManager.getInstance().getCookie(baseUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            var token: String? = null
            if (cookies != null) {
                // Takes the text after "csrftoken=" up to the next ";", so "a=1; csrftoken=abc;
                // b=2" gives "abc"; with no match csrfToken keeps its previous value.
                token = Regex("(?<=csrftoken=)[^;]*").find(cookies)?.value
            }

            if (token != null) {
                csrfToken = token
                // The fetch time is saved only when a token was actually found.
                if (fetchViaWebView) {
                    lastFetchTime = SystemClock.elapsedRealtime()
                    val time = lastFetchTime
                    AppPrefs.putPref(time, "cs_time")
                }
            }
        }
    }
}
