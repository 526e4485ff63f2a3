package analytics

import events.EventLogger
import logging.LoggerRegistry

/**
 * Logs an event with no parameters to both sinks: the debug log and Firebase Analytics.
 */
fun logEvent(name: String) {
    EventLogger.logEvent(name, null, LoggerRegistry.instance)
    AnalyticsHolder.logEvent(name, null)
}
