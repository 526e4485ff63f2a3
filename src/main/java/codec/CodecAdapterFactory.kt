package codec

import java.io.IOException

/**
 * Creates a started codec for a configuration.
 */
interface CodecAdapterFactory {
    @Throws(IOException::class)
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}
