/*
 * Copies video files into the MediaStore, finds a video's content Uri from its file path, and
 * moves or renames a video entry through the content resolver. Saving and renaming both report
 * failure as null. When a step outside the copy throws, they can call themselves once more, using
 * a folder built from the sanitized folder name under the default video path. That retry passes
 * false, so it never repeats. Lookup falls back to inserting a row for a file that exists on disk
 * but has no entry yet.
 */
package video

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.URLUtil
import app.db.runner.ScoreMediaUtils
import app.media2.StoragePaths
import com.brisafen.common.media.data.MediaData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import files.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * The MediaStore side of videos: the video counterparts of MediaHelper's image saving, lookup and
 * renaming. A folder that the provider refuses is tried once more under the default video path.
 */
object VideoMediaStore {

    /**
     * Copies the video at filePath (a path or a content Uri) into the MediaStore under relativePath
     * and returns the new Uri as a string, or null. Only from API 30.
     */
    @JvmStatic
    fun saveVideoToMediaStore(
        context: Context,
        filePath: String,
        relativePath: String,
        fileName: String,
        mimeType: String?,
        duration: Long,
        retryWithDefaultDir: Boolean
    ): String? {
        if (Build.VERSION.SDK_INT < 30) return null

        // Declared outside the try so that the outer finally can close a content input stream
        // however the method leaves, including its early returns.
        var inputStream: InputStream? = null
        try {
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // MediaStore date columns are in seconds.
                val timestamp = System.currentTimeMillis() / 1000
                put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
                put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)
                put(MediaStore.Video.Media.DURATION, duration)
                val displayName = ScoreMediaUtils.uniqueDisplayName(context, relativePath, fileName, 1, null)
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                // The row is inserted with IS_PENDING set to 1 while its bytes are written, and
                // publishMedia is called on it only after a successful copy.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            // The "external_primary" volume name selects the video collection on primary shared
            // storage.
            val collectionUri = MediaStore.Video.Media.getContentUri("external_primary")
            // A null insert ends the method with null at once; this path has no retry because
            // nothing was thrown.
            val insertedUri = resolver.insert(collectionUri, contentValues) ?: return null
            val outputStream = resolver.openOutputStream(insertedUri)
            if (outputStream != null) {
                try {
                    // When filePath is a content Uri string it is read through the resolver,
                    // otherwise it is opened as a file on disk.
                    if (URLUtil.isContentUrl(filePath)) {
                        inputStream = resolver.openInputStream(Uri.parse(filePath))
                        inputStream?.let { ScoreMediaUtils.copyStream(it, outputStream, 8192) }
                    } else {
                        FileInputStream(File(filePath)).use { ScoreMediaUtils.copyStream(it, outputStream, 8192) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    resolver.delete(insertedUri, null, null)
                    return null
                } finally {
                    // Closing here covers both the copied and the failed path before publishing or
                    // returning.
                    outputStream.close()
                }
                ScoreMediaUtils.publishMedia(context, insertedUri)
            }
            return insertedUri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            if (retryWithDefaultDir) {
                val sanitized = FileUtils.sanitize(relativePath)
                // A folder name that sanitizes to nothing falls back to "AlbumHelper".
                // buildMediaPathSimple then turns the name into the path for the one retry.
                val safeFolderName = if (sanitized.isEmpty()) "AlbumHelper" else sanitized
                // Passing false means a second failure is recorded with Crashlytics instead of
                // being retried again.
                return saveVideoToMediaStore(
                    context,
                    filePath,
                    StoragePaths.buildMediaPathSimple(safeFolderName, true),
                    fileName,
                    mimeType,
                    duration,
                    false
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            // Only the content input stream needs closing here; the file input stream is closed by
            // use.
            inputStream?.close()
        }
        return null
    }

    /**
     * The content Uri of the video file at path; a file the MediaStore doesn't know yet is added.
     */
    @JvmStatic
    fun findVideoUriByPath(context: Context, path: String): Uri? {
        val resolver = context.contentResolver
        val collection: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Matches the row whose _data column equals path exactly and fetches only its id.
        val cursor = resolver.query(collection, arrayOf(MediaStore.Video.Media._ID), "_data=? ", arrayOf(path), null)
        return if (cursor != null && cursor.moveToFirst()) {
            val videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
            cursor.close()
            ContentUris.withAppendedId(collection, videoId)
        } else {
            cursor?.close()
            // A file on disk with no row is inserted with just its path, and the insert's Uri is
            // returned. A path with no file gives null.
            if (File(path).exists()) {
                resolver.insert(collection, ContentValues().apply { put(MediaStore.Video.Media.DATA, path) })
            } else {
                null
            }
        }
    }

    /**
     * Moves or renames the video through the MediaStore (its path must be a content Uri). Returns
     * its path on success and null on failure.
     */
    @JvmStatic
    fun renameVideoFile(
        context: Context,
        mediaData: MediaData,
        newFolderPath: String?,
        newFileName: String?,
        retryWithDefaultDir: Boolean
    ): String? {
        try {
            val values = ContentValues()
            // A null folder or name leaves that column out of the update.
            if (newFolderPath != null) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, newFolderPath)
            }
            if (newFileName != null) {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName)
            }
            // Touching the file's modified time is best effort: a failure is recorded, but the
            // rename still goes on.
            try {
                File(mediaData.resultAbsolutePath).setLastModified(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            val mediaUri = Uri.parse(mediaData.path)
            // The updated row count isn't read. Any update that doesn't throw returns
            // mediaData.path unchanged.
            context.contentResolver.update(mediaUri, values, null, null)
            ScoreMediaUtils.publishMedia(context, mediaUri)
            return mediaData.path
        } catch (e: SecurityException) {
            e.printStackTrace()
            if (newFolderPath != null && retryWithDefaultDir) {
                val sanitized = FileUtils.sanitize(newFolderPath)
                val safeFolderName = if (sanitized.isEmpty()) "AlbumHelper" else sanitized
                return renameVideoFile(
                    context, mediaData, StoragePaths.buildMediaPathSimple(safeFolderName, true),
                    newFileName, false
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}
