/*
 * Provides per-item actions for a MediaData in a BaseActivity: printing its picture, sharing it
 * with a guessed MIME type, renaming it through an input dialog, and setting it as wallpaper after
 * a confirmation. open, rename and print are one-line wrappers over FileOperator.openWith,
 * showRenameDialog and shareBitmap. The only state is renameDialog, which each rename replaces
 * after dismissing the previous one.
 */
package app.media.action

import android.webkit.MimeTypeMap
import app.base.BaseActivity
import app.folder2.RenameAction
import app.ui.dialog.InputDialog
import app.home2.DispatchTask
import androidx.print.PrintHelper
import app.media.util.MediaUtils
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData
import files.FileUtils
import logging.LoggerRegistry
import toast.ToastHelper

class MediaActions(val activity: BaseActivity) {
    /**
     * Holds the most recently built rename dialog, and stays null until the first rename.
     */
    var renameDialog: InputDialog? = null

    fun shareBitmap(mediaData: MediaData?) {
        // Each failing step returns quietly: a null item, no originalContext, or a null result
        // from B_2.q. Only when all succeed is a bitmap printed under the item's file name.
        if (mediaData == null) return
        val builder = activity.originalContext?.let { PrintHelper(it) } ?: return
        // 1 is PrintHelper.SCALE_MODE_FIT, which fits the whole image on the page instead of
        // cropping to fill it.
        builder.scaleMode = 1
        val resultAbsolutePath = mediaData.resultAbsolutePath
        val bitmap = B_2.q(resultAbsolutePath) ?: return;
        val adjustedBitmap = B_2.e(resultAbsolutePath, bitmap)
        builder.printBitmap(mediaData.fileName, adjustedBitmap)
    }

    fun shareMedia(mediaData: MediaData) {
        // The item's own mimeType wins; otherwise it is guessed from the path's extension, and
        // both a failed guess and an exception fall back to "image/jpeg". For example, "clip.mp4"
        // gives "video/mp4", while a path without an extension yields no type and so "image/jpeg".
        val mimeType: String = mediaData.mimeType ?: try {
            val fileExtensionFromUrl =
                MimeTypeMap.getFileExtensionFromUrl(
                    mediaData.resultAbsolutePath
                )
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
                ?: "image/jpeg"
        } catch (e1: Exception) {
            e1.printStackTrace()
            "image/jpeg"
        }
        // The authority is the package name plus ".fileProvider", passed with the chooser title
        // and app name to d_2.A together with the path and MIME type.
        val authority = activity.packageName + ".fileProvider"
        val chooserTitle = activity.getString(R.string.send_to)
        val appName = activity.getString(R.string.app_name)
        d_2.A(
            mediaData.resultAbsolutePath,
            activity,
            mimeType,
            authority,
            chooserTitle,
            appName
        )
    }

    fun showRenameDialog(
        mediaData: MediaData,
        callback: () -> Unit
    ) {
        // Dismissing the old dialog before replacing the reference keeps it from staying open once
        // renameDialog no longer points at it.
        val previousDialog = renameDialog

        if (previousDialog != null) {
            previousDialog.dismiss()
        }

        val fileName = mediaData.fileName
        // Only the base name is offered for editing. The extension is read from resultAbsolutePath
        // rather than fileName and given separately to RenameAction, so for "IMG_1.jpg" the user
        // sees "IMG_1".
        val baseName = FileUtils.getNameWithoutExtension(fileName)
        val extension = FileUtils.getExtension(mediaData.resultAbsolutePath)

        LoggerRegistry.logMessage { "showRenameDialog: fileName: $baseName" }
        renameDialog = InputDialog(activity).apply {
            title = activity.getString(R.string.rename)
            hint = activity.getString(R.string.please_input_a_name)
            text = baseName
        }
        renameDialog?.apply {
            // The callback is set before show, so the dialog is never visible without its
            // RenameAction.
            this.callback = RenameAction(extension, callback, mediaData, this@MediaActions)
            show()
        }
    }

    fun showWallpaperDialog(
        mediaData: MediaData,
        callback: () -> Unit
    ) {
        // Only videos are gated by MediaUtils.isFlagEnabled. When it is off, a toast is shown and
        // the method returns before any dialog, so callback is not run.
        if (mediaData.isVideo) {
            BaseApplication.instance
            if (!MediaUtils.isFlagEnabled()) {
                ToastHelper.show(activity.getString(R.string.insufficient_flag))
                return
            }
        }
        // The wallpaper message is formatted with the "this video" or "this image" string,
        // depending on the item.
        val message = activity.getString(
            R.string.wallpaper_body,
            activity.getString(if (mediaData.isVideo) R.string.this_video else R.string.this_image)
        )
        // The DispatchTask's invoke is passed to showConfirmDialog together with the message and
        // the "action_wallpaper" key.
        activity.showConfirmDialog(DispatchTask(mediaData, this, callback, 4)::invoke, message, "action_wallpaper")
    }

    /** Opens the item in another app, through the system chooser. */
    fun open(mediaData: MediaData) = fileops.FileOperator(activity).openWith(mediaData)

    /**
     * Adapts the NoArgFunction to the lambda that showRenameDialog expects.
     */
    fun rename(mediaData: MediaData, callback: app.function.NoArgFunction) =
        showRenameDialog(mediaData) { callback.invoke() }

    /** shareBitmap hands the item's picture to the print service. */
    fun print(mediaData: MediaData) = shareBitmap(mediaData)
}
