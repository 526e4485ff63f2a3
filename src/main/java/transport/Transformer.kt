package transport

/**
 * Turns an event into the payload that the transport sends.
 */
interface Transformer {

    fun apply(response: Any): Any
}
