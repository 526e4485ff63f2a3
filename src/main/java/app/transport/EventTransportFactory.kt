package app.transport

import transport.Transformer

/**
 * Makes the transport that sends events of one kind to a backend.
 */
interface EventTransportFactory {

    /** Sends events; the callback hears when the event was taken on, with the error if any. */
    interface Transport {
        fun send(event: TransportEvent, callback: ScheduleListener)
    }

    fun interface ScheduleListener {
        fun onSchedule(error: Exception?)
    }

    fun getTransport(name: String, encoding: PayloadEncoding, transformer: Transformer): Transport
}
