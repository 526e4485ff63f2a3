/*
 * Copies, saves and deletes media files on device storage, and picks file names that don't
 * collide. Copying gets a free path from findAvailablePath, then streams the content URI into it.
 * Saving compresses a Bitmap and passes the file to ScoreMediaUtils.publishMedia unless
 * isOwnedPath matches it. Deleting tries the content provider first and the file path second.
 * Failures are printed, recorded to Crashlytics, and reported as null or false instead of being
 * thrown.
 */
package app.media.file

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import app.base.BaseActivity
import app.db.runner.ScoreMediaUtils
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media2.FolderType
import files.FileUtils
import app.util.InlineUtils
import app.work.coroutine.LogFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.media.data.MediaData
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object MediaFileUtils {
    @JvmStatic
    fun copyMediaToFolder(activity: BaseActivity, data: MediaData, folder: String?): String? {
        val savePath = InlineUtils.concat(folder, File.separator, data.fileName)
        var ins: InputStream? = null
        var os: FileOutputStream? = null
        val uri = Uri.parse(data.path)
        val targetPath = findAvailablePath(1, savePath, null)
        val contentResolver = activity.contentResolver
        // prepareFile runs before the try, so anything it throws is not caught here and leaves
        // this method.
        FileUtils.prepareFile(targetPath)
        return try {
            ins = contentResolver.openInputStream(uri)
            os = FileOutputStream(targetPath)
            val bs = ByteArray(4096)
            // A null stream from openInputStream makes this throw NullPointerException, which the
            // catch turns into a null result like any other copy failure.
            var read = ins!!.read(bs)
            while (read != -1) {
                os.write(bs, 0, read)
                read = ins.read(bs)
            }
            targetPath
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } finally {
            try {
                ins?.close()
                os?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun deleteMedia(context: Context, url: String?, contentUri: Uri?): Boolean {
        var isContentDeleteSuccess = false
        if (contentUri != null) {
            try {
                context.contentResolver.delete(contentUri, null, null)
                // Success means the delete call returned without throwing; its removed-row count
                // is not checked, so zero rows still counts.
                isContentDeleteSuccess = true
            } catch (e: SecurityException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // debug-level (3) message, built once and passed to every dispatcher
        if (LogDispatcher.isEnabled()) {
            val dispatchers = LoggerRegistry.dispatchers
            var message: String? = null
            for (dispatcher in dispatchers) {
                if (message == null) {
                    if (LogDispatcher.isEnabled()) {
                        message = LogFormat.concat("delete: isContentDeleteSuccess: ", isContentDeleteSuccess)
                    }
                }
                dispatcher.log(3, message, null)
            }
        }
        // Because || short-circuits, the file path is deleted only when the content delete did not
        // succeed.
        return isContentDeleteSuccess || FileUtils.delete(url)
    }

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, savePath: String, format: Bitmap.CompressFormat): Boolean {
        var bos: BufferedOutputStream? = null
        return try {
            FileUtils.prepareFile(savePath)
            val saveFile = File(savePath)
            bos = BufferedOutputStream(FileOutputStream(saveFile))
            if (!bitmap.compress(format, 100, bos)) {
                return false
            }
            bos.flush()
            bos.close()
            // Paths under trash, secret or this app's package are not published.
            if (!isOwnedPath(context, savePath)) {
                if (!savePath.contains(context.packageName)) {
                    ScoreMediaUtils.publishMedia(context, Uri.fromFile(File(savePath)))
                }
            }
            saveFile.setLastModified(System.currentTimeMillis())
            true
        } catch (e: IOException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        } finally {
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun isOwnedPath(context: Context, targetPath: String?): Boolean {
        // A null path is never owned; otherwise any of the three substrings anywhere in the path
        // counts, not only as a folder prefix.
        return ((targetPath != null && targetPath.contains(FolderType.TRASH.value))
                || (targetPath != null && targetPath.contains(FolderType.SECRET.value))
                || (targetPath != null && targetPath.contains(context.packageName)))
    }

    /**
     * Recursively finds a path that is not an existing regular file. Candidates are always built
     * from originPath, so suffixes don't stack: count 1 tries the origin with "(1)" via
     * appendToName, count 2 tries "(2)", and so on. An empty path is returned as it is, and an
     * existing directory counts as free.
     */
    fun findAvailablePath(count: Int, originPath: String, targetPath: String?): String {
        var availablePath = targetPath
        if (availablePath == null) {
            availablePath = originPath
        }
        if (TextUtils.isEmpty(availablePath)) {
            return availablePath
        }
        val file = File(availablePath)
        if (!file.exists() || !file.isFile) {
            return availablePath
        }
        // After nineteen numbered candidates, a "_" suffix from d_2.q() is appended instead, and
        // that result becomes the new origin. If it also exists, each further call appends another
        // such suffix to it.
        if (count >= 20) {
            availablePath = FileUtils.appendToName(originPath, "_" + com.bumptech.glide.d_2.q())
            return findAvailablePath(count + 1, availablePath, null)
        }
        availablePath = FileUtils.appendToName(originPath, "($count)")
        return findAvailablePath(count + 1, originPath, availablePath)
    }
}
