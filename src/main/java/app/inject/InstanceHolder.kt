package app.inject

/**
 * A provider that always hands out the one instance it was given.
 */
class InstanceHolder(@JvmField val instance: Any?) : ValueProvider {
    override fun get(): Any? = instance
}
