package events

import android.os.Bundle
import logging.LoggerRegistry

/**
 * Writes an analytics event to the debug log of [logger]. Sending the event to Firebase Analytics
 * is left to the caller, which does it through AnalyticsHolder.
 */
object EventLogger {

    @JvmStatic
    fun logEvent(name: String, params: Bundle?, logger: LoggerRegistry) {
        logger.logDebug { "logEvent: $name, params: $params" }
    }

    @JvmStatic
    fun logEvent(name: String, logger: LoggerRegistry) {
        logEvent(name, null, logger)
    }

    @JvmStatic
    fun log(name: String, params: Bundle?, logger: LoggerRegistry) {
        logEvent(name, params, logger)
    }

    @JvmStatic
    fun eventLog(name: String, params: Bundle?, logger: LoggerRegistry) {
        logEvent(name, params, logger)
    }

    @JvmStatic
    fun track(name: String, params: Bundle?, logger: LoggerRegistry) {
        logEvent(name, params, logger)
    }

    @JvmStatic
    fun trackEvent(name: String, params: Bundle?, logger: LoggerRegistry) {
        logEvent(name, params, logger)
    }
}
