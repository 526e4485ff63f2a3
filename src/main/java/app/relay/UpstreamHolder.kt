package app.relay

/**
 * An operator on a stream: [upstream] is the stream whose values it passes on.
 */
class UpstreamHolder(@JvmField val upstream: Any)
