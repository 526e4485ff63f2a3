package provider

/** Provides an instance on request. */
interface InstanceProvider {
    fun get(): Any
}
