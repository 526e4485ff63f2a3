package app.transport

/**
 * One event for a transport: its payload, how urgent it is and optional product data.
 */
class TransportEvent(val payload: Any, val priority: EventPriority, val productData: Any?)
