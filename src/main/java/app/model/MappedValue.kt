package app.model

/**
 * A value that has already been mapped; mapping it again gives it back unchanged.
 */
class MappedValue(@JvmField val value: Any?)
