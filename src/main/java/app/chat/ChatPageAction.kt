/*
 * Runs one of three chat-page actions, chosen by actionId, as a no-argument function.
 * ChatDownloadListener runs it on the main thread with id 1. Id 0 posts DeferredTask(activity, 17)
 * to the main handler after a delay. Id 1 shows PremiumDialog with a dismiss dispatcher attached.
 * Any other id logs that the page finished and hides the progress bar and loading state.
 */
package app.chat

import android.os.Handler
import android.view.View
import app.clickspan.OnDismissDispatcher
import logging.LoggerRegistry as LogForest
import app.media.util.MediaUtils
import app.task3.DeferredTask
import com.bumptech.glide.d_2
import com.brisafen.home.chat.ChatActivity
import dialog.PremiumDialog

class ChatPageAction(val activity: ChatActivity, val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                val handler: Handler = MediaUtils.getMainHandler()
                val runnable = DeferredTask(activity, 17)
                // postDelayed takes milliseconds, so the task runs about 300 ms later on the main
                // handler's thread.
                handler.postDelayed(
                    runnable,
                    300L
                )
            }
            1 -> {
                val dialog = PremiumDialog(activity, "ChatPage")
                // The listener is set before d_2.G receives the dialog, so no dismissal can happen
                // before it is attached.
                dialog.setOnDismissListener(
                    OnDismissDispatcher(
                        activity,
                        1
                    )
                )
                d_2.G(dialog)
            }
            else -> {
                if (LogForest.root.isLoggable()) {
                    var message: String? = null
                    for (tree in LogForest.trees) {
                        if (message == null && tree.isLoggable()) {
                            message = "ChatTT:: onPageFinished: "
                        }
                        tree.log(3, message, null)
                    }
                }
                // Both the binding's progress bar and the activity's own loading indicator are
                // turned off.
                activity.binding.apply {
                    progressBar.visibility = View.GONE
                    activity.showLoading(false)
                }
            }
        }
    }
}
