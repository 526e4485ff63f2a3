package app.streams

/** Receives the values of a stream one by one. */
interface StreamCollector {
    suspend fun emit(value: Any?)
}
