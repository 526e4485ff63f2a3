/*
 * Handles clicks on the save screen, with mode choosing the case. Mode 0 updates the activity's
 * status for a position using the shared saved path. Any other value treats the argument as a
 * share target and logs a named event through EventLogger and the analytics holder. Then, if an
 * image has been saved and the target's package is known but not installed, it replaces the dialog
 * held in adHelper with a countdown dialog. That dialog acts on the target's download URL. The
 * saved path is returned, and it may be null.
 */
package removebg

import app.function.OneArgFunction
import app.database.ActionLambda
import analytics.AnalyticsHolder
import app.lifecycle.AppUtils
import com.bumptech.glide.d_2
import com.callevex.removebg.RemoveSaveActivity
import app.ui.dialog.CountdownDialog
import events.EventLogger
import logging.LoggerRegistry
import share.ShareBean
import share.ShareTargets

class RemoveSaveClickHandler(
    val activity: RemoveSaveActivity,
    val mode: Int,
) : (Any?) -> Any?, OneArgFunction {
    override fun invoke(value: Any?): Any? {
        when (this.mode) {
            0 -> {
                // Callers must pass a non-null Int; a null fails the !! on the next line.
                val position = value as Int?
                this.activity.updateStatus(position!!, RemoveSaveActivity.savedPath)
                return Unit
            }

            else -> {
                val shareBean = value as ShareBean
                // Targets are matched with equals against the ShareTargets constants; a bean that
                // matches none logs nothing but still reaches the install check below.
                when (shareBean) {
                    ShareTargets.more -> {
                        EventLogger.logEvent("remove_save_click_share_more", null, LoggerRegistry.dispatcher)
                        // Each event goes to EventLogger and, only when firebaseAnalytics is set,
                        // also through it; a null holder skips just that second call.
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_more", false)
                        }
                    }
                    ShareTargets.instagram -> {
                        EventLogger.logEvent("remove_save_click_share_ins", null, LoggerRegistry.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_ins", false)
                        }
                    }
                    ShareTargets.whatsapp -> {
                        EventLogger.logEvent("remove_save_click_share_wahtsapp", null, LoggerRegistry.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_wahtsapp", false)
                        }
                    }
                    ShareTargets.facebook -> {
                        EventLogger.logEvent("remove_save_click_share_fb", null, LoggerRegistry.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_fb", false)
                        }
                    }
                    ShareTargets.messenger -> {
                        EventLogger.logEvent("remove_save_click_share_messenger", null, LoggerRegistry.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_messenger", false)
                        }
                    }
                    ShareTargets.twitter -> {
                        EventLogger.logEvent("remove_save_click_share_twitter", null, LoggerRegistry.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_twitter", false)
                        }
                    }
                    ShareTargets.email -> {
                        EventLogger.logEvent("remove_save_click_share_email", null, LoggerRegistry.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.let {
                            it.a.f(null, null, "remove_save_click_share_email", false)
                        }
                    }
                }
                val savedPath = RemoveSaveActivity.savedPath
                // No dialog is offered until a save has produced a path.
                if (savedPath != null) {
                    val pkg = shareBean.packageName
                    // Target app is missing: offer it instead of sharing
                    if (pkg != null && !AppUtils.isPackageInstalled(this.activity, pkg)) {
                        // The target's download URL is captured here for the dialog callback.
                        val scopedStorageRequestCode = shareBean.downloadUrl()
                        val previousDialog = this.activity.adHelper
                        // Any dialog stored by an earlier click is passed to d_2.F before it is
                        // replaced.
                        if (previousDialog != null) {
                            d_2.F(previousDialog)
                        }
                        val dialog = CountdownDialog(this.activity)
                        dialog.title = this.activity.resources.getString(2131952127)
                        dialog.message = this.activity.resources.getString(2131952126)
                        // The callback forwards its argument to ActionLambda mode 17 along with
                        // the activity and the captured URL.
                        dialog.callback = OneArgFunction { ActionLambda(17, this.activity, scopedStorageRequestCode).invoke(it) }
                        // Keeping the dialog in adHelper lets the next click hand it to d_2.F
                        // first.
                        this.activity.adHelper = dialog
                        d_2.G(dialog)
                    }
                }
                // The path is returned whether or not the install dialog was shown.
                return RemoveSaveActivity.savedPath
            }
        }
    }
}
