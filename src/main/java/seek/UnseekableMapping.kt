package seek

/**
 * A stream that can only be read from its start.
 */
class UnseekableMapping(private val durationUs: Long) : SeekMapping {
    override fun isSeekable(): Boolean = false
    override fun getDurationUs(): Long = durationUs
}
