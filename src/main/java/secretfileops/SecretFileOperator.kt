package secretfileops

import android.app.Activity
import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import fileops.FileOperator
import java.io.File

/**
 * File actions on a vault item. A rename changes the name the item is restored under; the
 * hidden file itself keeps its name, and the folder is saved.
 */
class SecretFileOperator(activity: Activity) : FileOperator(activity) {

    fun rename(media: MediaData, folder: FolderData?, callback: OneArgFunction?) {
        pendingFolder = folder
        rename(media, callback)
    }

    private var pendingFolder: FolderData? = null

    override fun renameTo(media: MediaData, source: File, name: String): MediaData? {
        if (name.isEmpty() || name.contains('/')) return null
        val extension = File(media.restoreFileName ?: source.name).extension
        media.restoreFileName = if (extension.isEmpty()) name else "$name.$extension"
        media.restorePath = media.restorePath?.let { File(File(it).parentFile, media.restoreFileName!!).absolutePath }
        MediaFolderManager.observer?.saveMedia(media)
        pendingFolder?.let { MediaFolderManager.listener?.saveFolder(it) }
        return media
    }
}
