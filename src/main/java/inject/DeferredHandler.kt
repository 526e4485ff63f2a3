package inject

/**
 * Runs once the deferred component becomes available, with the provider that gives it.
 */
interface DeferredHandler {

    fun handle(nativeComponent: ComponentProvider)
}
