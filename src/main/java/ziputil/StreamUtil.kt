package ziputil

import java.io.IOException
import java.io.InputStream

object StreamUtil {
    /**
     * Reads until length bytes are in buffer from offset or the stream ends; returns the count read.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(inputStream: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
        var total = 0
        while (total < length) {
            val read = inputStream.read(buffer, offset + total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        return total
    }
}
