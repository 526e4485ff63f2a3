/*
 * Copies the given media items into the target folder and reports on the main thread whether
 * anything was recorded. From API 30 on, each item is saved one at a time through VideoMediaStore
 * or MediaHelper, depending on isVideo. Each non-null result is passed to a TransferHandler. Below
 * API 30, the whole list goes to MediaTransfer.copyToDirectories in one call. Both branches share
 * arrayList2, which is handed to a TransferHandler. After either branch it is logged and inserted
 * into MediaCache, and whether it is non-empty becomes the callback's Boolean.
 */
package app.media.action

import video.VideoMediaStore
import android.os.Build
import android.webkit.URLUtil
import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.folder.TransferHandler
import app.media.helper.MediaHelper
import app.media3.MediaTransfer
import app.rules.MediaCache
import app.util2.MainThreadRunner
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import logging.LoggerRegistry

object CopyMediaCoroutine {

    fun run(
        activity: BaseActivity,
        mediaList: ArrayList<MediaData>,
        folderData: FolderData,
        callback: (Boolean) -> Unit
    ) {
        // Only the TransferHandler instances in this method receive arrayList2, and nothing here
        // adds to it directly, so whatever it holds at the end comes through those handlers.
        val arrayList2 = ArrayList<Any>()
        // MediaStore saving is used from API 30 (Android 11) on, while older versions copy by
        // absolute directory paths.
        if (Build.VERSION.SDK_INT >= 30) {
            val transferHandler = TransferHandler(arrayList2, folderData, 1)

            val arrayList = ArrayList<MediaData>()
            val arrayList3 = ArrayList<MediaData>()
            // Items whose path is a content URL go to arrayList (later arrayList4) and the rest to
            // arrayList3 (later arrayList5), which sets the processing order: for [file A, content
            // B, file C], A and C are saved before B.
            for (mediaData in mediaList) {
                if (URLUtil.isContentUrl(mediaData.path)) {
                    arrayList.add(mediaData)
                } else {
                    arrayList3.add(mediaData)
                }
            }
            val arrayList5 = arrayList3
            val arrayList4 = arrayList

            val totalCount = mediaList.size

            val ten = ArrayList<Any?>();

            val copiedList = ArrayList<MediaData>();

            if (arrayList5.size > 0) {

                for (mediaData in arrayList5) {
                    // The relative path is chosen per item from isVideo, so videos and images in
                    // one batch can land under different paths of the same folder.
                    val relativePath =
                        folderData.getRelativePath(mediaData.isVideo)
                    val fileName =
                        mediaData.fileName
                    val resultMimeType =
                        mediaData.resultMimeType
                    // Only the video call also takes the duration, and both calls get the same
                    // trailing true.
                    val str = if (mediaData.isVideo) {
                        VideoMediaStore.saveVideoToMediaStore(
                            activity,
                            mediaData.path,
                            relativePath,
                            fileName,
                            resultMimeType,
                            mediaData.duration,
                            true
                        )
                    } else {
                        MediaHelper.saveFileToMediaStore(
                            activity,
                            mediaData.path,
                            relativePath,
                            fileName,
                            resultMimeType,
                            true
                        )
                    }
                    // A null result skips the item without calling the handler, and the loop goes
                    // on with the next item.
                    if (str != null) {
                        ten.add(transferHandler.invoke(mediaData, str))
                        copiedList.add(mediaData)
                    }
                }
            }
            if (arrayList4.size > 0) {
                for (mediaData2 in arrayList4) {
                    val relativePath2 =
                        folderData.getRelativePath(mediaData2.isVideo)
                    val fileName2 =
                        mediaData2.fileName
                    val resultMimeType2 =
                        mediaData2.resultMimeType
                    val savedPath = if (mediaData2.isVideo) {
                        VideoMediaStore.saveVideoToMediaStore(
                            activity,
                            mediaData2.path,
                            relativePath2,
                            fileName2,
                            resultMimeType2,
                            mediaData2.duration,
                            true
                        )
                    } else {
                        MediaHelper.saveFileToMediaStore(
                            activity,
                            mediaData2.path,
                            relativePath2,
                            fileName2,
                            resultMimeType2,
                            true
                        )
                    }

                    // Same rule as the first loop: a null saved path drops the item and the
                    // handler is called only for saved ones.
                    if (savedPath != null) {
                        ten.add(transferHandler.invoke(mediaData2, savedPath))
                    }
                }
            }

        } else {
            // Both absolute paths, for false and for true, are resolved once up front, so
            // copyToDirectories receives one destination per flag value for the whole list.
            val absolutePath2 = folderData.getAbsolutePath(false)
            val absolutePath3 = folderData.getAbsolutePath(true)
            // Content-URL and plain paths are not split here; the entire list is handed over
            // together with a TransferHandler built with 2 instead of 1.
            MediaTransfer.copyToDirectories(
                activity,
                mediaList,
                absolutePath2,
                absolutePath3,
                TransferHandler(arrayList2, folderData, 2),
                EventDispatcher(16)::invoke
            )
        }
        LoggerRegistry.logMessage { "dealCopy: addList: $arrayList2" }
        MediaCache.insertMediaList(arrayList2)
        // z is true only if at least one entry reached arrayList2, so three items whose saves all
        // return null end in callback(false).
        val z = arrayList2.size > 0
        // The callback is posted through MainThreadRunner on both branches, so it runs on the main
        // thread once per call, whatever thread run was called on.
        MainThreadRunner.runOnMain { callback(z) }
    }
}
