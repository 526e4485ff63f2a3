/*
 * Opens a gallery item with another app through a chooser, renames its file on disk and updates
 * the item to match, or prints it as a decoded bitmap. Each uses the item's absolute path, or its
 * path when that is null.
 */
package fileops

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import app.function.OneArgFunction
import com.brisafen.common.media.data.MediaData
import java.io.File

/**
 * File actions on a gallery item: open it with another app, rename it, print it.
 */
open class FileOperator(val activity: Activity) {

    protected fun contentUri(media: MediaData) = FileProvider.getUriForFile(
        activity, activity.packageName + ".fileProvider", File(media.absolutePath ?: media.path))

    fun openWith(media: MediaData) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(contentUri(media), media.mimeType ?: "*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Any exception from starting the chooser is dropped.
        runCatching { activity.startActivity(Intent.createChooser(intent, null)) }
    }

    /**
     * Asks for the new name; the file keeps its extension. The callback gets the renamed item,
     * or null when the name was refused.
     */
    fun rename(media: MediaData, callback: OneArgFunction?) {
        val source = File(media.absolutePath ?: media.path ?: return)
        val input = EditText(activity).apply { setText(source.nameWithoutExtension) }
        AlertDialog.Builder(activity)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback?.invoke(renameTo(media, source, input.text.toString().trim()))
            }
            .show()
    }

    protected open fun renameTo(media: MediaData, source: File, name: String): MediaData? {
        // Empty names and names with a slash are refused, so a rename cannot move the file to
        // another folder.
        if (name.isEmpty() || name.contains('/')) return null
        // Example: photo.jpg with the name beach becomes beach.jpg; a file with no extension takes
        // the name as typed.
        val target = File(source.parentFile, if (source.extension.isEmpty()) name else "$name.${source.extension}")
        // An existing file is never overwritten, and the item changes only after the rename on
        // disk succeeds.
        if (target.exists() || !source.renameTo(target)) return null
        media.path = target.absolutePath
        media.absolutePath = target.absolutePath
        media.fileName = target.name
        return media
    }

    fun print(media: MediaData) {
        val path = media.absolutePath ?: media.path ?: return
        // A file that does not decode as a bitmap prints nothing.
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        PrintHelper(activity).printBitmap(File(path).name, bitmap)
    }
}
