package app.region

import android.net.Uri
import java.io.File

/**
 * The image a region view decodes, read tile by tile from its uri.
 */
class RegionImageSource private constructor(val uri: Uri) {
    companion object {
        /**
         * A content or file url is taken as it is; a plain path becomes a file uri.
         */
        @JvmStatic
        fun fromPath(path: String): RegionImageSource {
            val uri = if (path.startsWith("content://") || path.startsWith("file://")) {
                Uri.parse(path)
            } else {
                Uri.fromFile(File(path))
            }
            return RegionImageSource(uri)
        }
    }
}
