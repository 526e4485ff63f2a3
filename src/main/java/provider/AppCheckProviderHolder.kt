package provider

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the App Check token provider once the deferred component delivers it.
 */
class AppCheckProviderHolder {
    val tokenProvider = AtomicReference<Any?>(null)
}
