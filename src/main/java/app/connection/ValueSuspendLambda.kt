/*
 * Runs the block on the holder's current element and returns its result.
 */
package app.connection

import kotlin.jvm.internal.Ref

class ValueSuspendLambda(
    private val block: suspend (Any?) -> Any?,
    private val holder: Ref.ObjectRef<Any?>,
) {
    suspend operator fun invoke(): Any? = block.invoke(holder.element)
}
