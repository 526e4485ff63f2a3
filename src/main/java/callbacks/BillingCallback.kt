package callbacks

import analytics.AnalyticsHolder
import app.function.OneArgFunction
import events.EventLogger
import logging.LoggerRegistry

/**
 * Told when the premium bar of the collage save screen is tapped (kind 10): true when the offer
 * shown is the free trial.
 */
class BillingCallback(val kind: Int) : OneArgFunction {

    override fun invoke(value: Any?): Any {
        val event = if (value as Boolean) "collage_save_click_vip_7_day_free" else "collage_save_click_vip_normal"
        EventLogger.logEvent(event, null, LoggerRegistry.registry)
        AnalyticsHolder.analytics?.a?.f(null, null, event, false)
        return Unit
    }
}
