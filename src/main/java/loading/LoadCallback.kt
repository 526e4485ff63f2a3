package loading

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.MappedByteBuffer

/**
 * Reads downloaded font files.
 */
object LoadCallback {

    /** The file behind the uri mapped read-only into memory, or null when it can't be opened. */
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): MappedByteBuffer? =
        TypefaceCompatUtil.mmap(context, null, uri) as MappedByteBuffer?
}
