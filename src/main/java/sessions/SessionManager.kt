package sessions

/**
 * A running session that a posted task stops, keeping or dropping its state.
 */
fun interface SessionManager {
    fun stop(keepState: Boolean)
}
