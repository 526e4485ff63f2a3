package org.chromium.net

import java.io.IOException
import java.nio.channels.FileChannel

/**
 * Opens the file channel an upload body is read from, under the renamed name its provider uses.
 */
interface c_2 {

    @Throws(IOException::class)
    fun e(): FileChannel
}
