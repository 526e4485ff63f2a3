/*
 * Handles clicks in the settings panel of SecretActivity, picking the action by [type]: closing
 * the panel, opening the help, feedback, email and security-question screens, toggling an option
 * gated by a premium dialog, and showing the uninstall dialog. The fragment's host is cast to
 * SecretActivity wherever the activity is needed, so the panel must be hosted by that activity or
 * the click throws ClassCastException. Most branches log an event to EventLogger and, when an
 * instance exists, Firebase Analytics before acting.
 */
package secret.listener

import android.content.Intent
import android.view.View
import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.lock.EmailChooseActivity
import com.brisafen.lock.LockSecurityActivity
import com.brisafen.secret.ui.SecretActivity
import app.base.MultiAction
import app.dialog2.PremiumDialog
import databinding.ActivitySecretBinding as SecretBinding
import panel.SecretSettingsFragment
import helper.HelperLauncher
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder
import ui.DialogUtils
import app.dialog2.UninstallDialog

// One click listener class for several views of the settings panel; [type] selects which one.
class SecretSettingClickListener(private val type: Int, private val settings: SecretSettingsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val settings3 = settings
        when (type) {
            0 -> {
                // Types 0 and 2 close the panel without logging; type 3 does the same after
                // logging its event.
                settings3.setVisible(false)
            }

            1 -> {
                EventLogger.log("secret_setting_click_help", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_setting_click_help", null)
                HelperLauncher.start(6, settings.host as SecretActivity, false)
            }

            2 -> {
                settings3.setVisible(false)
            }

            3 -> {
                EventLogger.log("secret_setting_click_back", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_setting_click_back", null)
                settings3.setVisible(false)
            }

            4 -> {
                // An unchecked option opens PremiumDialog instead of being checked here; a checked
                // one is simply cleared, so this click never sets the box to checked itself.
                if (!(settings.binding as SecretBinding).layoutSetting.cbOption.isChecked) {
                    DialogUtils.show(
                        PremiumDialog(
                            settings.host as SecretActivity,
                            MultiAction(settings, 6)
                        )
                    )
                } else {
                    (settings.binding as SecretBinding).layoutSetting.cbOption.isChecked = false
                }
            }

            5 -> {
                EventLogger.log("secret_setting_click_email_modify", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_setting_click_email_modify", null)
                val activity = settings.host as SecretActivity
                val intent = Intent(settings.host as SecretActivity, EmailChooseActivity::class.java)
                // Launched through the activity's permissionLauncher rather than startActivity;
                // passing 0 to overridePendingTransition turns off the enter and exit animations.
                activity.permissionLauncher.launch(intent)
                (settings.host as SecretActivity).overridePendingTransition(0, 0)
            }

            6 -> {
                EventLogger.log("secret_setting_click_uninstall_protect", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_setting_click_uninstall_protect", null)
                val activity: SecretActivity = settings.host as SecretActivity
                // Unlike the uninstall branch in SecretClickListener, this one shows the dialog
                // without checking whether device admin is active; the dialog is stored on the
                // activity first.
                DialogUtils.show(
                    UninstallDialog(activity).also {
                        activity.uninstallDialog = it
                    }
                )
            }

            7 -> {
                EventLogger.log("secret_setting_click_security_question", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_setting_click_security_question", null)
                (settings.host as SecretActivity).startActivity(Intent(settings.host as SecretActivity, LockSecurityActivity::class.java))
            }

            else -> {
                EventLogger.log("secret_setting_click_feedback", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_setting_click_feedback", null)
                val activity = settings.host as SecretActivity
                val intent =
                    Intent(settings.host as SecretActivity, FeedbackActivity::class.java)
                intent.putExtra("is_from_help", false)
                activity.startActivity(intent)
            }
        }
    }
}
