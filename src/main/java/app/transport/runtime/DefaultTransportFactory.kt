package app.transport.runtime

import app.transport.EventTransportFactory
import app.transport.PayloadEncoding
import app.transport.TransportEvent
import logging.LoggerRegistry
import transport.Transformer

/**
 * The event transports of this build. No event backend is reachable here, so a transport turns
 * each event into its payload, writes it to the log and reports it as taken on.
 */
class DefaultTransportFactory : EventTransportFactory {

    override fun getTransport(name: String, encoding: PayloadEncoding, transformer: Transformer): EventTransportFactory.Transport =
        object : EventTransportFactory.Transport {
            override fun send(event: TransportEvent, callback: EventTransportFactory.ScheduleListener) {
                val payload = try {
                    transformer.apply(event.payload)
                } catch (e: Exception) {
                    callback.onSchedule(e)
                    return
                }
                LoggerRegistry.logger.logLazily { "transport $name ($encoding, ${event.priority}): $payload" }
                callback.onSchedule(null)
            }
        }
}
