package app.media2

import android.os.Environment
import logging.LoggerRegistry
import java.io.File

object StoragePaths {

    // Absolute path of the folder inside the shared Movies or Pictures directory.
    fun buildMediaPath(folderId: String, isVideo: Boolean): String {
        // The folder is not created here; only the path string is built.
        val dirPath = (if (isVideo) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        }).toString()
        LoggerRegistry.debug { "getAbsolutePath: dirPath: $dirPath" }
        return buildString {
            append(dirPath)
            append(File.separator)
            append(folderId)
        }
    }

    // Same folder, relative to the storage root.
    fun buildMediaPathSimple(folderId: String, isVideo: Boolean): String {
        // Gives a relative path such as Movies/<folderId> for video, with no leading separator.
        return "${if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES}${File.separator}$folderId"
    }
}
