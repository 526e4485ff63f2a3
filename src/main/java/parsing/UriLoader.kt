package parsing

import android.net.Uri
import java.io.IOException

/**
 * Loads what a uri points at from the stream given.
 */
interface UriLoader {
    @Throws(IOException::class)
    fun loadUri(uri: Uri, stream: LoadStream): Any?
}
