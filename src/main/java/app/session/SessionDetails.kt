package app.session

/**
 * Holds the details of a specific session.
 *
 * @param sessionId The ID of the session identified by the details.
 */
data class SessionDetails(val sessionId: String)
