package app.connection

/**
 * Produces a value in a coroutine; SuspendInvoker stores it for its caller.
 */
fun interface ConnectionProvider {
    suspend fun provide(): Any?
}
