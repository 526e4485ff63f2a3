package mediascan

import java.io.File

/**
 * Decides which scanned paths the gallery shows: paths inside a hidden directory, or hidden files,
 * are left out.
 */
object MediaFilter {
    @JvmStatic
    fun accepts(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        return path.split(File.separatorChar).none { it.startsWith(".") }
    }
}
