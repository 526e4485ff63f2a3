package app.media

import app.base.BaseActivity
import app.gallery.SecretAlbumController
import app.gallery2.GalleryController
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.google.android.gms.internal.play_billing.B_2
import files.FileUtils
import java.io.File
import java.util.Vector

/**
 * Media work chosen by kind: 6 shows or hides the progress dialog of a secret album, 10 renames one
 * medium, 11 moves media into a folder and 12 shows the date and details of the medium on the
 * gallery page. Each kind casts the slots to the types it stores.
 */
class MediaTaskRunnable : Runnable {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = null
        this.fourth = null
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun run() {
        when (kind) {
            6 -> {
                val controller = first as SecretAlbumController
                controller.activity.showProgressDialog(null, second as Boolean)
            }

            10 -> {
                // The new name keeps the file's extension: "a.jpg" renamed to "b" becomes "b.jpg".
                val media = first as MediaData
                val newName = second as String
                val activity = third as BaseActivity
                val folder = fourth as FolderData
                val source = File(media.path)
                val extension = FileUtils.getExtension(media.path)
                val fileName = if (extension.isEmpty()) newName else "$newName.$extension"
                val newPath = B_2.B(activity, File(source.parent, fileName).absolutePath, source) ?: return
                // The record under the old path goes, or the renamed file would have two.
                MediaFolderManager.observer?.deleteList(arrayListOf(media.copy()))
                media.path = newPath
                media.absolutePath = newPath
                media.fileName = fileName
                media.modifyTime = System.currentTimeMillis()
                media.parentName = folder.folderId
                MediaFolderManager.observer?.saveMedia(media)
                MediaFolderManager.instance.saveFolders(false)
            }

            11 -> {
                // Each file goes into the target folder; the items that moved leave their old
                // folders and join the target. onProgress gets the share done after each item.
                @Suppress("UNCHECKED_CAST")
                val list = first as List<MediaData>
                @Suppress("UNCHECKED_CAST")
                val onProgress = second as ((Any?) -> Any?)?
                val target = third as FolderData? ?: return
                val activity = fourth as BaseActivity
                val targetDir = target.absolutePath ?: return
                val moved = ArrayList<MediaData>()
                // The records under the old paths go, or the moved files would have two.
                val stale = ArrayList<MediaData>()
                list.forEachIndexed { index, media ->
                    val newPath = B_2.A(activity, media.path, targetDir)
                    if (newPath != null) {
                        stale.add(media.copy())
                        media.parentName?.let { MediaFolderManager.getFolder(it)?.mediaList?.remove(media) }
                        media.path = newPath
                        media.absolutePath = newPath
                        media.fileName = FileUtils.getFileName(newPath)
                        media.modifyTime = System.currentTimeMillis()
                        media.parentName = target.folderId
                        moved.add(media)
                    }
                    onProgress?.invoke((index + 1).toFloat() / list.size)
                }
                val targetList = target.mediaList ?: Vector<MediaData>().also { target.mediaList = it }
                targetList.addAll(0, moved)
                FileUtils.sortMediaList(targetList)
                MediaFolderManager.observer?.deleteList(stale)
                MediaFolderManager.observer?.saveMediaList(moved)
                MediaFolderManager.instance.saveFolders(false)
            }

            else -> {
                val controller = first as GalleryController
                val details = second as String?
                val modified = third as String
                controller.binding.titleText.text = modified
                controller.binding.countText.text = details
            }
        }
    }
}
