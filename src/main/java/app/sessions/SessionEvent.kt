package app.sessions

/**
 * A session event of the app-quality sessions: what happened (eventType), the session it belongs
 * to and when, in microseconds.
 */
class SessionEvent(
    val eventType: Int,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
)
