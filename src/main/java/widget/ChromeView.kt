package widget

import android.content.Context
import android.webkit.WebView

/**
 * The web view of the in-app web screen.
 */
class ChromeView(context: Context) : WebView(context)
