package webclient

import android.webkit.WebView
import android.webkit.WebViewClient
import app.chat.ChatPageAction
import com.brisafen.home.chat.ChatActivity

/**
 * Page client of the web screens; kind 6 is the chat screen. Once a chat page has loaded, its
 * filter script is injected and the loading state ends.
 */
class ListMode(val activity: ChatActivity, val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.loadLocalJsFile(url ?: "")
        ChatPageAction(activity, 2).invoke()
    }
}
