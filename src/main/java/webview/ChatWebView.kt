package webview

import android.content.Context
import android.webkit.WebView

/**
 * The web view of the chat screen.
 */
class ChatWebView(context: Context) : WebView(context)
