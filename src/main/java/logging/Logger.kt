package logging

import app.log.LogDispatcher

/**
 * Holds the screen that purchase results are reported back to ([host]). Under this name callers
 * also reach the log registry's trees and the registry itself.
 */
class Logger(@JvmField val host: Any?) {

    companion object {

        @JvmField
        val sinks: Array<LogDispatcher> = LoggerRegistry.loggers

        @JvmField
        val instance: LoggerRegistry = LoggerRegistry
    }
}
