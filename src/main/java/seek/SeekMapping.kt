package seek

/**
 * Tells whether a stream can be seeked and how long it is in microseconds.
 */
interface SeekMapping {
    fun isSeekable(): Boolean
    fun getDurationUs(): Long
}
