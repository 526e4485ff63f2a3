package app.dispatch2

import app.callbacks.ActivityHolder

/**
 * Makes a service from the components the container holds.
 */
interface ServiceFactory {
    fun provideService(container: ActivityHolder): Any?
}
