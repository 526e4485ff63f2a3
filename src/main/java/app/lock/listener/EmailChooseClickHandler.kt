/*
 * Handles every button of the email setup screen through one listener type, with kind picking the
 * button. Each branch first records a named click event with EventLogger, and also with Firebase
 * Analytics when that instance exists. It then acts on the activity; the branches differ in the
 * event name and the action. Only kind 4 stores anything, and it does nothing at all while the
 * activity holds no email.
 */
package app.lock.listener

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.lock.EmailChooseActivity
import analytics.AnalyticsHolder
import events.EventLogger
import logging.LoggerRegistry
import app.storage2.AppPrefs
import app.privacy.PrivacyKeys as PrefKeys

class EmailChooseClickHandler(val activity: EmailChooseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val host = activity
        when (kind) {
            0 -> {
                EventLogger.logEvent("email_set_click_auto", null, LoggerRegistry.instance)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                // The analytics holder may be null, in which case only the second log is skipped;
                // the EventLogger call above always runs.
                if (analytics != null) {
                    analytics.a.f(null, null, "email_set_click_auto", false)
                }
                host.pickGoogleAccount()
            }

            1 -> {
                EventLogger.logEvent("email_set_click_next", null, LoggerRegistry.instance)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "email_set_click_next", false)
                }
                // Passes the field's current text, which may be empty, straight to applyEmail.
                host.applyEmail(host.binding.etEmail.text.toString())
            }

            2 -> {
                EventLogger.logEvent("email_set_click_back", null, LoggerRegistry.instance)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "email_set_click_back", false)
                }
                host.finish()
            }

            3 -> {
                EventLogger.logEvent("email_set_click_skip", null, LoggerRegistry.instance)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "email_set_click_skip", false)
                }
                // Skip and back both just close the screen; only the event name tells them apart.
                host.finish()
            }

            4 -> {
                val email = host.email
                // With no email on the activity the click is ignored entirely, and not even the
                // event is logged.
                if (email != null) {
                    EventLogger.logEvent("email_set_click_complete", null, LoggerRegistry.instance)
                    val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                    if (analytics != null) {
                        analytics.a.f(null, null, "email_set_click_complete", false)
                    }
                    val userInfo = com.bumptech.glide.c_2.i
                    userInfo.email = email
                    val protectedKeys = PrefKeys.protectedKeys
                    // The email is written into c_2.i in memory and queued for storage under
                    // save_email. finish does not wait for the asynchronous write.
                    AppPrefs.putPrefAsync(email, "save_email")
                    host.finish()
                }
            }

            else -> {
                EventLogger.logEvent("email_set_click_go_back", null, LoggerRegistry.instance)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "email_set_click_go_back", false)
                }
                // inputVisible is set before refreshInputLayout, so the refresh runs with the flag
                // already true.
                host.inputVisible = true
                host.refreshInputLayout()
            }
        }
    }
}
