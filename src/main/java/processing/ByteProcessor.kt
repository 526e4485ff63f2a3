package processing

/** Handles bytes[start, start + count) and returns how many of them it handled. */
interface ByteProcessor {
    fun process(start: Int, count: Int, bytes: ByteArray?): Int
}
