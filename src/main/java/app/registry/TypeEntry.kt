package app.registry

/**
 * What a registry keeps for one type: the type and the object registered for it.
 */
class TypeEntry(@JvmField val type: Class<*>, @JvmField val value: Any?)
