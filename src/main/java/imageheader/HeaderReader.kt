package imageheader

import java.io.IOException

/**
 * Reads the bytes of an image header one field at a time.
 */
interface HeaderReader {
    @Throws(IOException::class)
    fun readByte(): Short

    @Throws(IOException::class)
    fun readUnsignedShort(): Int

    @Throws(IOException::class)
    fun read(bytes: ByteArray, byteCount: Int): Int

    @Throws(IOException::class)
    fun skip(n: Long): Long

    /** The header ended before the field being read. */
    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
