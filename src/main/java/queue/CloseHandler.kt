package queue

/**
 * Told once when the scope that serves a message queue completes: cause is null for a normal end,
 * else the failure or cancellation.
 */
fun interface CloseHandler {
    fun invoke(cause: Throwable?)
}
