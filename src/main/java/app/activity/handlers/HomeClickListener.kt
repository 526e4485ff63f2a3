/*
 * Handles two home screen clicks selected by type. Type 0 tries to show the discount dialog; it
 * logs a click event to both EventLogger and Firebase only when the dialog appeared, and otherwise
 * hides the discount banner. Any other type sets DiscountCountdown.isPaused and then refreshes the
 * activity's time display.
 */
package app.activity.handlers

import analytics.AnalyticsHolder
import android.content.Context
import android.view.View
import app.discount.DiscountCountdown
import com.brisafen.home.ui.activity.HomeActivity
import events.EventLogger
import logging.LoggerRegistry

class HomeClickListener(val activity: HomeActivity, val type: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        val clickActivity = activity
        when (type) {
            0 -> {
                val context: Context = clickActivity
                val isShow: Boolean = DiscountCountdown.showDialogIfEnabled(clickActivity)
                if (isShow) {
                    EventLogger.log("vip_discount_home_click", null, LoggerRegistry.instance)
                    AnalyticsHolder.firebaseAnalytics?.logEvent("vip_discount_home_click", null)
                } else {
                    clickActivity.binding.moveDiscount.visibility = View.GONE
                }
            }
            else -> {

                DiscountCountdown.isPaused = true
                clickActivity.refreshTimeDisplay()
            }
        }


    }
}
