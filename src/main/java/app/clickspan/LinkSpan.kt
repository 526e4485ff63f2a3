/*
 * Clickable text span whose behavior depends on kind: kind 0 opens a premium dialog over a
 * HelperActivity, and any other kind replaces an uninstall dialog's confirm dialog with a
 * countdown dialog. target must match the kind, HelperActivity for 0 and UninstallDialog
 * otherwise, or the casts in both onClick and updateDrawState throw ClassCastException.
 */
package app.clickspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.dialog2.UninstallDialog
import events.EventLogger
import app.home.nav.UiEventHandler
import analytics.AnalyticsHolder
import logging.LoggerRegistry as AppLogger
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.feedback.HelperActivity
import dialog.PremiumDialog
import app.ui.dialog.CountdownDialog

class LinkSpan(
    val target: Any,
    val kind: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                EventLogger.logEvent("help_enter", null, AppLogger.dispatcher)
                AnalyticsHolder.firebaseAnalytics?.logEvent("help_enter", null)
                val helperActivity = target as HelperActivity
                val premiumDialog = PremiumDialog(helperActivity, "Instructions")
                // Dismissing the premium dialog also finishes the helper activity, so closing the
                // dialog leaves that screen as well.
                premiumDialog.setOnDismissListener {
                    helperActivity.finish()
                }
                d_2.G(premiumDialog)
            }

            else -> {
                val uninstallDialog = target as UninstallDialog
                // The previous confirm dialog is dismissed before the countdown dialog takes its
                // place in confirmDialog, so only one dialog is held there at a time.
                uninstallDialog.confirmDialog?.dismiss()
                val acty = uninstallDialog.secretActivity
                d_2.G(CountdownDialog(acty).apply {
                    title = acty.getString(2131952663)
                    message =
                        acty.getString(2131952662)
                    callback = UiEventHandler(uninstallDialog, 23)
                    uninstallDialog.confirmDialog = this
                })
            }
        }
    }

    /**
     * super runs first so its default link styling applies, and then the color is overwritten.
     * Both kinds pass the same attribute id, and only the context differs.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = B_2.r(2130968651, target as HelperActivity)
            }

            else -> {
                super.updateDrawState(ds)
                ds.color =
                    B_2.r(2130968651, (target as UninstallDialog).secretActivity)
            }
        }

    }

}
