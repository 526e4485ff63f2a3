package app.factory

/** Builds a request from what the factory holds. */
interface InstanceFactory {

    fun buildRequest(): Any
}
