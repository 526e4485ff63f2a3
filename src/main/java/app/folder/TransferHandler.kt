/*
 * Builds a record for each media item moved or copied into a folder, appends it to the shared
 * target list and returns the new item. Kinds 0 and 3 set path and absolute path and store a
 * (copy, original) MediaPair. Kinds 1 and 2 set the folder's relative path for the media type and
 * store the copy alone. Any other kind stores the original and returns a fresh MediaData after a
 * random pause. context.folderId is the parent name of the copy in the first four kinds and is
 * passed to the new MediaData in the last.
 */
package app.folder

import files.FileUtils
import app.function.TwoArgFunction
import logging.LoggerRegistry as AppLogger
import app.media2.MediaPair
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import java.util.ArrayList

/**
 * Records media moved or copied into the folder [context], collecting the results
 * in [target]; [kind] picks how the copy is built.
 */
class TransferHandler(
    val target: ArrayList<Any>,
    val context: FolderData,
    val kind: Int,
) : TwoArgFunction, (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val mediaData = first as MediaData
                val str = second as String
                val copied = mediaData.copy()
                copied.setPath(str)
                copied.setAbsolutePath(str)
                copied.setModifyTime(System.currentTimeMillis())
                copied.setParentName(context.folderId)
                target.add(MediaPair(copied, mediaData))
                return copied
            }
            1 -> {
                val mediaData = first as MediaData
                val str = second as String?
                val copied = mediaData.copy()
                // A null path keeps the original's path. Kind 1 accepts null here, while kind 2
                // casts to a non-null String.
                if (str != null) {
                    copied.setPath(str)
                }
                copied.setModifyTime(System.currentTimeMillis())
                val video = mediaData.isVideo()
                // getRelativePath receives whether the item is a video, so videos and other media
                // may get different relative paths.
                copied.setRelativePath(context.getRelativePath(video))
                copied.setParentName(context.folderId)
                target.add(copied)
                return copied
            }
            2 -> {
                val mediaData = first as MediaData
                val str = second as String
                val copied = mediaData.copy()
                copied.setPath(str)
                copied.setModifyTime(System.currentTimeMillis())
                val video = mediaData.isVideo()
                copied.setRelativePath(context.getRelativePath(video))
                copied.setParentName(context.folderId)
                target.add(copied)
                return copied
            }
            3 -> {
                val mediaData = first as MediaData
                val str = second as String
                val copied = mediaData.copy()
                copied.setPath(str)
                copied.setAbsolutePath(str)
                copied.setModifyTime(System.currentTimeMillis())
                copied.setParentName(context.folderId)
                target.add(MediaPair(copied, mediaData))
                return copied
            }
            else -> {
                val mediaData = first as MediaData
                val str = second as String
                AppLogger.dispatcher.debug { "TransDataTask inputMediaList: targetPath: $str" }
                // The source item itself is collected, not the MediaData returned below.
                target.add(mediaData)
                val video = mediaData.isVideo()
                // Random delay, longer for videos
                try {
                    // Example: a Math.random() of 0.5 sleeps 800 ms for a video and 200 ms
                    // otherwise. The maximum stays just under 1600 or 400 ms.
                    Thread.sleep((Math.random() * (if (video) 1600 else 400)).toLong())
                } catch (e: Exception) {
                    // On interrupt the thread's interrupted flag is set again before the trace is
                    // printed, and the new record is still returned.
                    if (e is InterruptedException) Thread.currentThread().interrupt()
                    e.printStackTrace()
                }
                return MediaData(
                    str,
                    str,
                    null,
                    FileUtils.getFileName(str),
                    mediaData.getType(),
                    System.currentTimeMillis(),
                    mediaData.getDuration(),
                    System.currentTimeMillis(),
                    mediaData.getSize(),
                    mediaData.getMimeType(),
                    false,
                    mediaData.getRelativePath(),
                    mediaData.getFileName(),
                    mediaData.getPath(),
                    context.folderId,
                )
            }
        }
    }
}
