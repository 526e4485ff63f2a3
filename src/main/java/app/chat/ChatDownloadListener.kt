/*
 * Handles download requests from the chat WebView. Each request is logged and recorded as a
 * "chat_click_download" analytics event. A user who is not premium gets ChatPageAction with id 1
 * on the main thread, which shows the premium dialog, and nothing more happens. For premium users,
 * a URL that does not start with "http" has the text after its first comma URL-decoded and saved
 * through MediaUtils.saveChatToDownloads. An http URL gets no further handling here.
 */
package app.chat

import android.webkit.DownloadListener
import analytics.AnalyticsHolder
import app.billing.BillingLifecycle
import logging.LoggerRegistry as LogForest
import app.media.util.MediaUtils
import app.callbacks.ActionTask
import app.util2.MainThreadRunner
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.home.chat.ChatActivity
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ChatDownloadListener(chatActivity: ChatActivity) : DownloadListener {
    val activity = chatActivity

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {

        try {
            LogForest.root.debug(
                DownloadStartMessage(
                    url,
                    userAgent,
                    contentDisposition,
                    mimetype,
                    contentLength
                )
            )
            LogForest.root.debug(ActionTask(9, "chat_click_download", null))
            val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
            // The analytics event is only sent when AnalyticsHolder already holds a
            // FirebaseAnalytics instance.
            if (analytics != null) {
                analytics.a.f(null, null, "chat_click_download", false)
            }
            // Non-premium users stop here, before the URL is read at all.
            if (!BillingLifecycle.isPremium) {
                MainThreadRunner.runOnMain(ChatPageAction(activity, 1))
                return
            }

            if (!url!!.startsWith("http")) {
                // Non-http URLs carry their payload after the first comma
                runCatching {
                    val indexExtract = url.indexOf(",")
                    // Example: "data:text/plain,Hello%20World" has its comma at index 15, so
                    // realUrl is "Hello%20World". With no comma, the whole URL is used.
                    val realUrl = if (indexExtract != -1) url.substring(indexExtract + 1) else url
                    // URLDecoder also turns '+' into a space, so "a+b" is saved as "a b".
                    val decode = URLDecoder.decode(realUrl, "utf-8")
                    MediaUtils.saveChatToDownloads(activity, decode)
                    if (LogForest.root.isLoggable()) {
                        var message: String? = null
                        // The message is built at the first loggable tree and passed to that tree
                        // and every later one. Trees before it receive null.
                        for (tree in LogForest.trees) {
                            if (message == null && tree.isLoggable()) {
                                message = "ChatTT:: initWebView: resultText: $decode"
                            }
                            tree.log(3, message, null)
                        }
                    }
                }.onFailure { e ->
                    e.printStackTrace()
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
}
