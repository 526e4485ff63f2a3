package app.importer

import android.app.Activity
import app.function.OneArgFunction
import app.media.file.MediaFileUtils
import app.media.folder2.MediaFolderManager
import app.media.helper.MediaHelper
import app.rules.MediaCache
import app.rules.MediaTask
import app.state.Config as SecretPath
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import java.io.File
import video.VideoMediaStore

/**
 * Moves picked media into the vault folder once write access is settled: each file goes into the
 * vault directory under a new name, keeps where it came from for a later restore, and joins the
 * folder, and leaves the media store and the gallery's media cache. Progress (0 to 1) goes to
 * progress; the items that made it go to onResult.
 */
class ImportTask(
    @JvmField val onResult: (Any?) -> Any?,
    @JvmField val progress: OneArgFunction,
    @JvmField val folder: FolderData,
    @JvmField val activity: Activity,
    @JvmField val items: ArrayList<MediaData>,
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (!granted) {
            onResult(ArrayList<MediaData>())
            return
        }
        MediaFolderManager.executor.execute { importAll() }
    }

    private fun importAll() {
        val imported = ArrayList<MediaData>()
        val hidden = ArrayList<MediaData>()
        val vaultDir = SecretPath.name?.let { File(it) }
        if (vaultDir != null && (vaultDir.isDirectory || vaultDir.mkdirs())) {
            items.forEachIndexed { index, media ->
                moveIn(media, vaultDir)?.let {
                    imported.add(it)
                    hidden.add(media)
                }
                progress.invoke((index + 1).toFloat() / items.size)
            }
        }
        if (imported.isNotEmpty()) {
            MediaFolderManager.instance.addMediaToFolder(folder, imported)
            // The hidden media leave the gallery's cached folders, as the trashed ones do.
            MediaCache.executor.execute(MediaTask(1, hidden))
        }
        onResult(imported)
    }

    private fun moveIn(media: MediaData, vaultDir: File): MediaData? {
        val source = File(media.absolutePath ?: media.path ?: return null)
        if (!source.isFile) return null
        var stamp = System.currentTimeMillis()
        var target = File(vaultDir, stamp.toString() + "_" + source.name)
        while (target.exists()) target = File(vaultDir, (++stamp).toString() + "_" + source.name)
        val moved = source.renameTo(target) || try {
            source.copyTo(target)
            source.delete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
            false
        }
        if (!moved) return null
        // The media store forgets the file that left its place, so a rescan doesn't list it again.
        try {
            val uri = if (media.isVideo) VideoMediaStore.findVideoUriByPath(activity, source.absolutePath) else MediaHelper.findImageUriByPath(activity, source.absolutePath)
            MediaFileUtils.deleteMedia(activity, source.absolutePath, uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val copy = media.copy()
        copy.restorePath = source.absolutePath
        copy.restoreDirName = source.parentFile?.name
        copy.restoreFileName = source.name
        copy.path = target.absolutePath
        copy.absolutePath = target.absolutePath
        copy.fileName = target.name
        return copy
    }
}
