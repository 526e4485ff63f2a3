package app.transport

/**
 * How urgently an event should be sent.
 */
enum class EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
