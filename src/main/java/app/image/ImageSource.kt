package app.image

import android.net.Uri

/**
 * The image a region view shows: a file path or a content address, kept as a uri.
 */
class ImageSource private constructor(val uri: Uri) {

    companion object {

        /**
         * A plain path becomes a file uri; anything with a scheme is taken as it is.
         */
        @JvmStatic
        fun a(path: String): ImageSource {
            val address = if (path.contains("://")) path else "file:///" + path.trimStart('/')
            return ImageSource(Uri.parse(address))
        }
    }

    override fun toString(): String = uri.toString()
}
