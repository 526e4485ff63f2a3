package chunk

/**
 * Steps through the media chunks of a stream, giving the time span of the current one.
 */
interface ChunkIterator {
    fun getStartTimeUs(): Long

    fun getEndTimeUs(): Long

    /** Moves to the next chunk; false when there is none. */
    fun next(): Boolean
}
