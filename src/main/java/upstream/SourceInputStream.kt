package upstream

import java.io.InputStream

/**
 * The stream a loaded resource is parsed from.
 */
open class SourceInputStream(private val source: InputStream) : InputStream() {
    override fun read(): Int = source.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len)

    override fun close() {
        source.close()
    }
}
