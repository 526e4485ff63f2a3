package files

import android.content.Context
import com.brisafen.common.media.data.MediaData
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    /**
     * Makes the parent folders of path, so the file can be opened for writing right after.
     */
    @JvmStatic
    fun prepareFile(path: String?) {
        if (path.isNullOrEmpty()) return
        File(path).parentFile?.mkdirs()
    }

    @JvmStatic
    fun createDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /**
     * Deletes a file, or a folder with everything in it. False when there was nothing at path or
     * something could not be deleted.
     */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.deleteRecursively()
    }

    /**
     * Copies the bytes of src to dst, replacing dst. Returns false when src is not a file or the
     * copy fails; a partly written dst is removed.
     */
    @JvmStatic
    fun copyFile(src: String?, dst: String?): Boolean {
        if (src.isNullOrEmpty() || dst.isNullOrEmpty()) return false
        val srcFile = File(src)
        if (!srcFile.isFile) return false
        val dstFile = File(dst)
        if (srcFile.absolutePath == dstFile.absolutePath) return true
        prepareFile(dst)
        return try {
            FileInputStream(srcFile).use { input ->
                FileOutputStream(dstFile).use { output -> input.copyTo(output) }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            dstFile.delete()
            false
        }
    }

    /**
     * The file can be written: it is a writable file, or it is absent and its folder exists (or
     * can be made) and is writable.
     */
    @JvmStatic
    fun isWritablePath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        if (file.exists()) return file.isFile && file.canWrite()
        val parent = file.absoluteFile.parentFile ?: return false
        return (parent.isDirectory || parent.mkdirs()) && parent.canWrite()
    }

    /**
     * "a/b/IMG.jpg" gives "IMG.jpg".
     */
    @JvmStatic
    fun getFileName(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        return path.substring(path.lastIndexOf(File.separatorChar) + 1)
    }

    /**
     * "a/b/IMG.jpg" gives "IMG"; a name without a dot is returned whole.
     */
    @JvmStatic
    fun getNameWithoutExtension(path: String?): String {
        val name = getFileName(path)
        val dot = name.lastIndexOf('.')
        return if (dot <= 0) name else name.substring(0, dot)
    }

    /**
     * "a/b/IMG.jpg" gives "jpg", without the dot; no extension gives "".
     */
    @JvmStatic
    fun getExtension(path: String?): String {
        val name = getFileName(path)
        val dot = name.lastIndexOf('.')
        return if (dot <= 0) "" else name.substring(dot + 1)
    }

    /**
     * "a/b/IMG.jpg" gives "a/b"; a bare name gives "".
     */
    @JvmStatic
    fun getParentPath(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val index = path.lastIndexOf(File.separatorChar)
        return if (index < 0) "" else path.substring(0, index)
    }

    /**
     * The format shown for a file is its extension in upper case, "mp4" giving "MP4".
     */
    @JvmStatic
    fun getFileFormat(path: String?): String {
        return getExtension(path).uppercase()
    }

    /**
     * Size in bytes, or -1 when there is no such file.
     */
    @JvmStatic
    fun getFileSize(path: String?): Long {
        if (path.isNullOrEmpty()) return -1L
        val file = File(path)
        return if (file.isFile) file.length() else -1L
    }

    /**
     * Puts suffix between the name and the extension: ("a/IMG.jpg", "(1)") gives "a/IMG(1).jpg".
     */
    @JvmStatic
    fun appendToName(path: String, suffix: String): String {
        val nameStart = path.lastIndexOf(File.separatorChar) + 1
        val dot = path.lastIndexOf('.')
        return if (dot <= nameStart) path + suffix else path.substring(0, dot) + suffix + path.substring(dot)
    }

    /**
     * Drops the characters a folder name can't hold, and the blanks around it. The result may be
     * empty.
     */
    @JvmStatic
    fun sanitize(name: String?): String {
        if (name == null) return ""
        return name.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "").trim()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readText(file: File): String {
        return file.readText(Charsets.UTF_8)
    }

    /**
     * Empties the app's cache folder (context.cacheDir); the folder itself stays.
     */
    @JvmStatic
    fun clearCache(context: Context) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Newest first by modify time. The list is sorted under its own lock, as a Vector's methods
     * are.
     */
    @JvmStatic
    fun <T : MediaData?> sortMediaList(list: MutableList<T>) {
        synchronized(list) {
            list.sortWith(compareByDescending { it?.modifyTime ?: 0L })
        }
    }
}
