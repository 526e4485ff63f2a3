/*
 * run works through the items on whichever thread calls it. It copies each file that exists on
 * disk, builds a MediaData copy pointing at the new file, and finally hands all successful copies
 * to MediaFolderManager in one call.
 */
package app.work

import android.app.Activity
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import java.io.File

/**
 * Copies the selected vault items into the picked folder (kind 26): each file is copied beside
 * itself under a new name, and the copies join the target folder.
 */
class FolderJob(
    @JvmField val items: List<MediaData>?,
    @JvmField val folder: FolderData?,
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // A null list or folder ends the job before any file is touched.
        val list = items ?: return
        val target = folder ?: return
        val copies = ArrayList<MediaData>()
        for (media in list) {
            // absolutePath is preferred over path; an item with neither is skipped.
            val source = File(media.absolutePath ?: media.path ?: continue)
            if (!source.exists()) continue
            // The current time goes between stem and extension, e.g. photo.jpg becomes
            // photo_<millis>.jpg, and a file with no extension gets no dot.
            val name = source.nameWithoutExtension + "_" + System.currentTimeMillis() +
                (if (source.extension.isEmpty()) "" else "." + source.extension)
            val copyFile = File(source.parentFile, name)
            try {
                // copyTo does not overwrite, so a name that already exists throws; that item is
                // skipped and the rest go on.
                source.copyTo(copyFile)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            val copy = media.copy()
            copy.path = copyFile.absolutePath
            copy.absolutePath = copyFile.absolutePath
            copy.fileName = copyFile.name
            copy.createTime = System.currentTimeMillis()
            copies.add(copy)
        }
        // The folder is only updated when at least one copy succeeded.
        if (copies.isNotEmpty()) {
            MediaFolderManager.instance.addMediaToFolder(target, copies)
        }
    }
}
