package seeker

import seek.InputSource
import seek.SeekMapping

/**
 * Reads a media stream: read returns the next position to read from, or -1 at its end.
 */
interface StreamSeeker {
    fun read(input: InputSource?): Long
    fun createSeekMap(): SeekMapping
    fun startSeek(targetGranularity: Long)
}
