/*
 * Suspends on the provider and stores what it provides into the shared holder's element.
 */
package app.connection

import kotlin.jvm.internal.Ref

class SuspendInvoker(
    private val valueHolder: Ref.ObjectRef<Any?>,
    private val provider: ConnectionProvider,
) {

    suspend operator fun invoke() {
        valueHolder.element = provider.provide()
    }
}
