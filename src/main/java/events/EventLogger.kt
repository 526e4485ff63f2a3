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

    /** Java callers hand the registry's trees themselves; they are the registry's own. */
    @JvmStatic
    fun logEvent(name: String, params: Bundle?, loggers: Array<app.log.LogDispatcher>) {
        logEvent(name, params, LoggerRegistry)
    }

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** Ends a toString: appends [value] and [suffix] and gives the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndGet(builder: StringBuilder, value: Int, suffix: String?): String =
        appendAndBuild(builder, value, suffix)

    /** Starts a log line: [prefix], then [value], then [separator]; the caller appends the rest. */
    @JvmStatic
    fun startBuilder(prefix: String?, separator: String?, value: Long): StringBuilder =
        StringBuilder().append(prefix).append(value).append(separator)
}
