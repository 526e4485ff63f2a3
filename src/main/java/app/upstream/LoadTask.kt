package app.upstream

import java.io.IOException

/**
 * A piece of work a LoadRunner runs off the main thread.
 */
interface LoadTask {

    @Throws(IOException::class)
    fun load()

    fun cancelLoad()
}
