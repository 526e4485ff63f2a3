package frame.util

import java.io.File

/**
 * Empties one cache folder, its subfolders included; the folder itself stays.
 */
class CacheFileCleaner(val dir: File) {

    fun clean() {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
