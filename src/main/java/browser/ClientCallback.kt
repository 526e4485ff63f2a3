package browser

import android.webkit.WebViewClient

/**
 * The web screen's page client; pages load inside the view.
 */
class ClientCallback : WebViewClient()
