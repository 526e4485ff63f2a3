package app.config

/** Holds one value for a supplier to read. */
class ValueHolder(@JvmField val value: Any?)
