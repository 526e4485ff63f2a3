/*
 * Runs the stored block with its fixed connection, returning the block's result.
 */
package app.connection

class WrappedSuspendLambda(
    private val block: suspend (ConnectionWrapper) -> Any?,
    private val connection: ConnectionWrapper,
) {
    suspend operator fun invoke(): Any? = block(connection)
}
