package app.inject

/**
 * Told the provider once a deferred value becomes available.
 */
interface ProviderHandler {
    fun handle(provider: ValueProvider)
}
