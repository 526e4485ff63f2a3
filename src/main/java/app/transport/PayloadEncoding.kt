package app.transport

/**
 * The wire format of an event's payload, by name (for example "json").
 */
class PayloadEncoding(val name: String) {

    override fun equals(other: Any?): Boolean = other is PayloadEncoding && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "Encoding{name=\"$name\"}"
}
