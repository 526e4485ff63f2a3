package app.collage

import analytics.AnalyticsHolder
import events.EventLogger
import logging.LoggerRegistry

/**
 * Records a collage maker event under name, in the app's event log and in analytics.
 */
fun ourEvent(name: String) {
    EventLogger.logEvent(name, null, LoggerRegistry.logger)
    AnalyticsHolder.firebaseAnalytics?.logEvent(name, null)
}

/**
 * Writes a collage maker debug line to the log trees.
 */
fun logger(message: String) {
    LoggerRegistry.d(message)
}
