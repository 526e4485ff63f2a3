package app.media3

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.URLUtil
import app.base.BaseActivity
import app.db.runner.ScoreMediaUtils
import app.media.file.MediaFileUtils
import app.media.helper.MediaHelper
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import files.FileUtils
import java.io.File
import java.util.AbstractList
import video.VideoMediaStore

/**
 * Moving, copying, deleting and saving media through the file system and the MediaStore.
 */
object MediaTransfer {
    /**
     * Copies each item into the image or video directory and leaves the source in place;
     * onModified is called only for items that got a new path.
     */
    @JvmStatic
    fun copyToDirectories(activity: BaseActivity, mediaList: ArrayList<MediaData>, imageDirPath: String, videoDirPath: String, onModified: (MediaData, String) -> Any?, onProgress: (Float) -> Unit) {
        val lists = partitionByUriType(mediaList)
        var i = 0
        val nonUrlList = lists[0]
        val urlList = lists[1]
        // Progress divides by the full input size, not by a group's size: with 3 file items and 1
        // content item, the four calls report 0.25, 0.5, 0.75 and 1.0. An empty list skips both
        // loops, so the division never runs.
        val totalCount = mediaList.size.toFloat()
        val resultPaths = ArrayList<Any?>()
        val resultList = ArrayList<MediaData>()

        if (nonUrlList.size > 0) {
            for (data in nonUrlList) {
                // Videos and other media go to separate folders, and the target folder is created
                // before each copy.
                val path = if (data.isVideo) videoDirPath else imageDirPath
                val absolutePath = data.path
                FileUtils.createDir(path)
                val file: File? = if (URLUtil.isFileUrl(absolutePath)) {
                    val uri = Uri.parse(absolutePath)
                    uri?.path?.let { File(it) }
                } else {
                    File(absolutePath)
                }
                var resultPath: String? = null
                if (file != null && file.exists()) {
                    val resultPath2 = path + File.separator + file.name
                    try {
                        // The chain yields a path only when findAvailablePath returns one and
                        // copyFile reports success into it; otherwise resultPath stays null.
                        resultPath = MediaFileUtils.findAvailablePath(1, resultPath2, null)?.takeIf { FileUtils.copyFile(file.absolutePath, it) }?.also { resultPathNonNull ->
                            val resultFile = File(resultPathNonNull)
                            val senderPackageName = activity.packageName
                            val absolutePath2 = resultFile.absolutePath
                            // Copies whose absolute path contains the app's package name are not
                            // published through ScoreMediaUtils.publishMedia.
                            if (!absolutePath2.contains(senderPackageName)) {
                                val resultUri = Uri.fromFile(resultFile)
                                ScoreMediaUtils.publishMedia(activity, resultUri)
                            }
                        }
                    } catch (e: Exception) {
                        // An exception in the copy or the publish step is logged and recorded.
                        // Because the assignment happens only after the whole chain finishes,
                        // resultPath stays null and the loop moves on.
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                if (resultPath != null) {
                    // onModified receives the original item and its new path, and its return value
                    // is collected.
                    val modifiedCopy = onModified.invoke(data, resultPath)
                    resultPaths.add(modifiedCopy)
                    resultList.add(data)
                }
                // Progress is reported for every item, skipped ones included, so the last call
                // reports 1.0.
                onProgress.invoke(++i / totalCount)
            }
            //end of list loop
        }

        if (urlList.size > 0) {
            for (data in urlList) {
                val imgPath = if (data.isVideo) videoDirPath else imageDirPath
                // Content URIs are copied with copyMediaToFolder rather than a file copy; a null
                // result means the item is skipped.
                val resultPath = MediaFileUtils.copyMediaToFolder(activity, data, imgPath)
                if (resultPath != null) {
                    val modifiedCopy = onModified.invoke(data, resultPath)
                    resultPaths.add(modifiedCopy)
                    resultList.add(data)
                }
                onProgress.invoke(++i / totalCount)
            }
            //end of list loop
        }
    }

    @JvmStatic
    fun partitionByUriType(list: List<MediaData>): Array<ArrayList<MediaData>> {
        val urlList = ArrayList<MediaData>()
        val nonUrlList = ArrayList<MediaData>()

        for (data in list) {
            if (URLUtil.isContentUrl(data.path)) {
                urlList.add(data)
            } else {
                nonUrlList.add(data)
            }
        }
        return arrayOf(nonUrlList, urlList)
    }

    /**
     * Saves the item's resultAbsolutePath into the MediaStore under relativePath and fileName,
     * using the video route for videos. The original is deleted only when that save returns a
     * path. Its URI is looked up from data.path; if the lookup throws, the URI stays null and
     * deleteMedia still runs with the absolute path. Returns the path from the save call, or null
     * when nothing was saved and the original was left alone.
     */
    @JvmStatic
    fun saveResult(activity: BaseActivity, data: MediaData, relativePath: String, fileName: String): String? {
        val resultPath = if (data.isVideo) VideoMediaStore.saveVideoToMediaStore(activity, data.resultAbsolutePath, relativePath, fileName, data.resultMimeType, data.duration, true) else MediaHelper.saveFileToMediaStore(activity, data.resultAbsolutePath, relativePath, fileName, data.resultMimeType, true)
        if (resultPath != null) {
            var uri: Uri? = null
            val path = data.path
            try {
                uri = if (data.isVideo) VideoMediaStore.findVideoUriByPath(activity, path) else MediaHelper.findImageUriByPath(activity, path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MediaFileUtils.deleteMedia(activity, data.absolutePath, uri)
        }
        return resultPath
    }

    /**
     * Returns the non-null results of modifyBlock in processing order: all file-path items first,
     * then content items, regardless of input order.
     */
    @JvmStatic
    fun moveToRelativePaths(activity: BaseActivity, moveList: List<MediaData>, imageRelativePath: String, videoRelativePath: String, modifyBlock: (MediaData, String) -> MediaData?, onProgress: (Float) -> Unit): ArrayList<MediaData> {
        val lists = partitionByUriType(moveList)
        var i = 0
        val nonUrlList = lists[0]  // plain file paths
        val urlList = lists[1]    // content:// uris
        val totalCount = moveList.size.toFloat()
        val resultPaths = ArrayList<MediaData>()
        val resultList = ArrayList<MediaData>()

        if (nonUrlList.size > 0) {
            for (data in nonUrlList) {
                val path = if (data.isVideo) videoRelativePath else imageRelativePath
                val fileName: String = data.fileName
                // File-path items are moved by saving their result into the MediaStore and
                // deleting the source through saveResult.
                val resultPath = saveResult(activity, data, path, fileName)
                if (resultPath != null) {
                    val modifiedCopy = modifyBlock.invoke(data, resultPath)
                    if (modifiedCopy != null) {
                        resultPaths.add(modifiedCopy)
                        resultList.add(data)
                    }
                }
                onProgress.invoke(++i / totalCount)
            }
            //end of list loop
        }

        if (urlList.size > 0) {
            for (data in urlList) {
                val path = if (data.isVideo) videoRelativePath else imageRelativePath
                val fileName: String = data.fileName

                // Content items are first renamed into the target relative path. Only when the
                // rename yields null does the code fall back to saveResult.
                var resultPath: String? = if (data.isVideo) VideoMediaStore.renameVideoFile(activity, data, path, fileName, true) else MediaHelper.renameMediaFile(activity, data, path, fileName, true)
                if (resultPath == null) resultPath = saveResult(activity, data, path, data.fileName)

                if (resultPath != null) {
                    val modifiedCopy = modifyBlock.invoke(data, resultPath)
                    if (modifiedCopy != null) {
                        resultPaths.add(modifiedCopy)
                        resultList.add(data)
                    }
                } else {
                    // An item that neither the rename nor the save could place is recorded as a
                    // non-fatal exception and left out of the results, while progress still
                    // advances.
                    val e = IllegalAccessException("resultPath still null")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                onProgress.invoke(++i / totalCount)
            }
            //end of list loop
        }

        return resultPaths
    }

    @JvmStatic
    fun moveToFolder(activity: BaseActivity, moveList: ArrayList<MediaData>, data: FolderData, onModified: (MediaData, String) -> MediaData?, onProgress: (Float) -> Unit) {
        // getRelativePath(false) supplies the image path and getRelativePath(true) the video path,
        // matching the parameter order of moveToRelativePaths; the returned list is not used here.
        moveToRelativePaths(activity, moveList, data.getRelativePath(false), data.getRelativePath(true), onModified, onProgress)
    }

    /**
     * File-path items are passed to B_2.A with the target folder and count as done when it returns
     * a path. Content items are first copied into the folder and then deleted through the content
     * resolver. onFinished receives the items that succeeded, and the return value holds
     * onDiscarded's results in the same order.
     */
    @JvmStatic
    fun deleteMedia(activity: BaseActivity, mediaList: List<MediaData>, imageDirPath: String, videoDirPath: String, onDiscarded: (MediaData, String) -> Any?, onProgress: (Float) -> Unit, onFinished: ((List<MediaData>) -> Unit)?): ArrayList<Any?> {
        val lists = partitionByUriType(mediaList)
        var i = 0
        val nonUrlList = lists[0]
        val urlList = lists[1]
        val totalCount = mediaList.size.toFloat()
        val resultPaths = ArrayList<Any?>()
        val resultList = ArrayList<MediaData>()

        if (nonUrlList.size > 0) {
            for (data in nonUrlList) {
                val path = if (data.isVideo) videoDirPath else imageDirPath
                val resultPath = B_2.A(activity, data.path, path)
                if (resultPath != null) {
                    val modifiedCopy = onDiscarded.invoke(data, resultPath)
                    resultPaths.add(modifiedCopy)
                    resultList.add(data)
                }
                onProgress.invoke(++i / totalCount)
            }
            //end of list loop
        }

        if (urlList.size > 0) {
            for (data in urlList) {
                val imgPath = if (data.isVideo) videoDirPath else imageDirPath
                var resultPath = MediaFileUtils.copyMediaToFolder(activity, data, imgPath)
                if (resultPath != null) {
                    val uri = Uri.parse(data.path)
                    try {
                        // If this delete throws, the copy made above stays in the folder, but both
                        // catch branches clear resultPath, so onDiscarded is not called for the
                        // item.
                        activity.contentResolver.delete(uri, null, null)
                    } catch (e: SecurityException) {
                        resultPath = null
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e: Exception) {
                        resultPath = null
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                if (resultPath != null) {
                    val modifiedCopy = onDiscarded.invoke(data, resultPath)
                    resultPaths.add(modifiedCopy)
                    resultList.add(data)
                }
                onProgress.invoke(++i / totalCount)
            }
        }

        // onFinished runs once after both loops, even when nothing succeeded, in which case it
        // gets an empty list.
        onFinished?.invoke(resultList)
        return resultPaths
    }

    @JvmStatic
    fun saveBitmap(activity: BaseActivity, bitmap: Bitmap, filePath: String, format: Bitmap.CompressFormat): Boolean {
        val isContentUrl = URLUtil.isContentUrl(filePath)
        return if (isContentUrl) {
            var success = false
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    val resolver = activity.contentResolver
                    val uri = Uri.parse(filePath)
                    var compressed = false
                    // If openOutputStream returns null, the block is skipped, compressed stays
                    // false, and the method returns false; use closes the stream before success is
                    // set.
                    resolver.openOutputStream(uri)?.use { outputStream ->
                        try {
                            // A compress failure is caught here, and the method then reports failure.
                            compressed = bitmap.compress(format, 100, outputStream)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Publishing happens only after a successful compress, while the stream is
                        // still open.
                        if (compressed) ScoreMediaUtils.publishMedia(activity, uri)
                    }
                    File(filePath).setLastModified(System.currentTimeMillis())
                    // success mirrors compressed, so an exception thrown before this line leaves
                    // the result false.
                    success = compressed
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            success
        } else {
            MediaFileUtils.saveBitmap(activity, bitmap, filePath, format)
        }
    }


    /**
     * Items with a restoreDirName are restored through the MediaStore with saveResult; the rest
     * are passed to B_2.B with their restore path. The returned list holds new MediaData objects
     * for the restored items, file-based ones first. onRestored receives the original item for
     * each success.
     */
    @JvmStatic
    fun restoreMedia(activity: BaseActivity, mediaList: AbstractList<MediaData>, onProgress: ((Float) -> Unit)?, onRestored: (MediaData) -> Unit): ArrayList<MediaData> {
        val fileList = ArrayList<MediaData>()
        val mediaStoreList = ArrayList<MediaData>()

        for (data in mediaList) {
            if (data.restoreDirName != null) mediaStoreList.add(data) // has a restore dir: restore through the MediaStore
            else fileList.add(data)
        }
        val totalCount = mediaList.size.toFloat()
        var i = 0
        val resultList = ArrayList<MediaData>()

        //files
        if (fileList.size > 0) {
            for (data in fileList) {
                val srcPath = data.resultRestorePath
                val srcFile = B_2.B(activity, srcPath, File(data.path))
                if (srcFile != null) {
                    // A copy is changed rather than data itself, so the item handed to onRestored
                    // keeps its old path and file name.
                    val modifiedCopy = data.copy()
                    modifiedCopy.fileName = FileUtils.getFileName(srcFile)
                    modifiedCopy.path = srcFile
                    resultList.add(modifiedCopy)
                    onRestored.invoke(data)
                }
                i++
                onProgress?.invoke(i / totalCount)
            }
            //end of list loop
        }

        //mediaStore
        if (mediaStoreList.size > 0) {
            for (data in mediaStoreList) {
                // Re-create the media by copying it from its result path.
                val resultPath = saveResult(activity, data, data.resultRestoreDirName, data.resultRestoreFileName)
                if (resultPath != null) {
                    // onRestored is still called when d_2.t yields null after a successful save;
                    // the item is then missing from the returned list.
                    d_2.t(activity, Uri.parse(resultPath))?.let { restoredCopy ->
                        resultList.add(restoredCopy)
                    }
                    onRestored.invoke(data)
                }
                i++
                onProgress?.invoke(i / totalCount)
            }
            //end of list loop
        }

        return resultList
    }

    /**
     * On API 30 and above, inserts a pending image row under destinationFolder with a name from
     * ScoreMediaUtils.uniqueDisplayName and writes the bitmap into it at quality 100. The URI is
     * kept only if compression succeeded.
     */
    @JvmStatic
    fun insertBitmapToMediaStore(activity: BaseActivity, bitmap: Bitmap, destinationFolder: String, displayName: String, mimeType: String, format: Bitmap.CompressFormat): MediaData? {
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                val resolver = activity.contentResolver
                // Enter the MediaStore record metadata.
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    val name = ScoreMediaUtils.uniqueDisplayName(activity, destinationFolder, displayName, 1, null)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, destinationFolder)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                // Write to MediaStore.
                val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                // insert can return null; in that case nothing is written and uri stays null.
                val insertedUri = resolver.insert(collection, values)
                insertedUri?.let {
                    var compressed = false
                    resolver.openOutputStream(it)?.use { outputStream ->
                        try {
                            compressed = bitmap.compress(format, 100, outputStream)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (compressed) ScoreMediaUtils.publishMedia(activity, it)
                    }
                    // A row whose bitmap did not compress is deleted, so a failed write leaves no
                    // empty entry behind.
                    if (compressed) uri = it else resolver.delete(it, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // uri stays null below API 30 or when the insert or write fails, and is passed on as null.
        return d_2.t(activity, uri)
    }
}
