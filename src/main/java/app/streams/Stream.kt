package app.streams

/** A cold stream of values: each collect runs it for that collector. */
interface Stream {
    suspend fun collect(collector: StreamCollector)
}
