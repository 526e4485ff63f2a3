package support

import java.nio.ByteBuffer

/**
 * Gives the emoji font's bytes, from the start, to the metadata parser of EmojiMetadata.
 */
object MetadataReader {
    @JvmStatic
    fun read(buffer: ByteBuffer): ByteBuffer {
        val view = buffer.duplicate()
        view.rewind()
        return view
    }
}
