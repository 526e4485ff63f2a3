package source

/**
 * Settings of a source: where it reads and how long it waits.
 */
class SourceConfig(val uri: String, val timeoutMs: Long)
