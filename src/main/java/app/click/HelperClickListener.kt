/*
 * Handles clicks on the help screen: kinds 0 and 1 close the activity, and any other kind logs the
 * feedback click and opens the feedback screen with is_from_help set.
 */
package app.click

import android.content.Intent
import android.view.View

import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.common.feedback.HelperActivity

import app.config.AppConfig
import events.EventLogger
import logging.LoggerRegistry

class HelperClickListener(val activity: HelperActivity, val kind: Int) : View.OnClickListener
{

    override fun onClick(v: View?) {
        val b = activity
        val kind = kind
        when(kind) {
            0 -> b.finish()
            1 -> b.finish()
            else -> {
                EventLogger.logEvent("help_click_feedback", null, LoggerRegistry.root)
                val analytics = AppConfig.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "help_click_feedback", false)
                }
                // On this path finish() is not called, so the help activity stays open under the
                // feedback screen.
                Intent(b, FeedbackActivity::class.java).apply {
                    putExtra("is_from_help", true)
                }.run { b.startActivity(this) }
            }
        }
    }
}
