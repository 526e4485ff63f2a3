/*
 * Runs a result callback in one of two modes. Kind 0 finishes a recommend page load: it clears the
 * bean's loading flag, appends items on success, schedules one more step if more results were
 * flagged, and refreshes the section. Any other kind closes the progress dialog on the lock
 * activity and reports the e-mail send outcome. It logs the outcome to both event sinks, then
 * shows either a countdown dialog with a masked address or a failure toast.
 */
package app.home2

import app.dispatch.TaskRunnable
import app.function.NoArgFunction
import app.recommend.RecommendBean
import app.ui.dialog.CountdownDialog
import com.bumptech.glide.d_2
import com.brisafen.lock.LockActivity
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder
import toast.ToastHelper

/** Kind 0 finishes a recommend load; otherwise reports the e-mail send result on the lock screen. */
class EmailResultAction(
    private val target: Any?,
    private val success: Boolean,
    private val payload: Any?,
    private val kind: Int
) : NoArgFunction {
    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val recommendBean = target as RecommendBean
                val result = success
                recommendBean.loading = false
                val recommendSection = payload as RecommendSection
                if (result) {
                    recommendSection.resultAdapter.addItems(recommendBean.itemList)
                }
                // hasMore is cleared before the delayed task is posted, so a repeated call for the
                // same bean does not post it twice.
                if (recommendBean.hasMore) {
                    recommendBean.hasMore = false
                    recommendSection.handler.postDelayed(
                        TaskRunnable(
                            recommendSection,
                            9
                        ), 100L
                    )
                }
                recommendSection.refreshState()
            }

            else -> {
                val result = success
                val activity = target as LockActivity
                activity.showProgressDialog(null, false)
                if (result) {
                    EventLogger.logEvent("email_send_success", null, LoggerRegistry.logger)
                    AnalyticsHolder.analytics?.logEvent("email_send_success", null)
                    val coundDialog = CountdownDialog(activity)
                    coundDialog.title = activity.getString(R.string.email_send_success_title)
                    val myEmail = payload as String
                    // The payload must contain an @, because parts[1] throws without one.
                    val parts = myEmail.split("@")
                    val name = parts[0]
                    val domain = parts[1]
                    // Keep only a few characters of the local part visible
                    val maskedName = if (name.length > 10) {
                        name.take(3) + "*".repeat(name.length - 6) + name.takeLast(3)
                    } else if (name.length > 7) {
                        name.take(2) + "*".repeat(name.length - 4) + name.takeLast(2)
                    } else if (name.length > 2) {
                        "${name.first()}${"*".repeat(name.length - 2)}${name.last()}"
                    } else {
                        "*".repeat(name.length)
                    }
                    coundDialog.message = activity.getString(
                        R.string.email_send_success_message,
                        maskedName + "@" + domain
                    )
                    coundDialog.showHint = false
                    d_2.G(coundDialog)
                } else {
                    EventLogger.logEvent("email_send_fail", null, LoggerRegistry.logger)
                    AnalyticsHolder.analytics?.logEvent("email_send_fail", null)
                    ToastHelper.show(activity.getString(R.string.email_send_fail))
                }
            }
        }
        return Unit
    }

}
