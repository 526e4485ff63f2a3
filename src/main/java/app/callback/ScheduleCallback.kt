package app.callback

import app.transport.EventTransportFactory
import logging.LoggerRegistry

/**
 * Told when an event was handed to its transport (kind 2: a session event); a failure is logged.
 */
class ScheduleCallback(val kind: Int) : EventTransportFactory.ScheduleListener {

    override fun onSchedule(error: Exception?) {
        if (error != null) {
            LoggerRegistry.logger.logLazily { "Error logging Session Event: $error" }
        }
    }
}
