/*
 * Runs user actions on single media items for a BaseActivity: printing the image, sharing with an
 * inferred MIME type, renaming, deleting and showing info. renameDialog keeps the open rename
 * dialog so that a new request dismisses the old one. Deletion has two paths. Videos need
 * MediaUtils.isFlagEnabled and then a CountdownDialog backed by MediaActionFunction. Everything
 * else goes to a confirm dialog that runs DispatchTask. The overloads that take a NoArgFunction
 * return early on a null item and wrap the callback in a lambda for the main methods.
 */
package app.media6

import android.webkit.MimeTypeMap
import app.base.BaseActivity
import app.home2.DispatchTask
import files.FileUtils
import app.folder2.RenameAction
import app.home.nav.MediaActionFunction
import logging.LoggerRegistry as LogForest
import app.media.util.MediaUtils
import androidx.print.PrintHelper
import toast.ToastHelper
import app.ui.dialog.CountdownDialog
import app.ui.dialog.InputDialog
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

class MediaActions(val activity: BaseActivity) {

    var renameDialog: InputDialog? = null

    /**
     * Sends the item's image at resultAbsolutePath to the Android print framework, using the file
     * name as the job name.
     */
    fun cacheThumbnail(item: MediaData?) {
        if (item == null) return
        val context = activity.originalContext ?: return
        val cache = PrintHelper(context)
        // 1 is PrintHelper.SCALE_MODE_FIT, which fits the whole image on the page.
        cache.scaleMode = 1
        val source = item.resultAbsolutePath
        // When B_2.q yields null, nothing is printed.
        val bitmap = B_2.q(source) ?: return
        val cached = B_2.e(source, bitmap)
        cache.printBitmap(item.fileName, cached)
    }

    fun shareMedia(item: MediaData) {
        // Fallback type, kept when mimeType is null and the extension lookup finds nothing or
        // throws.
        var type = "image/jpeg"
        try {
            val typeKnown = item.mimeType
            if (typeKnown != null) {
                type = typeKnown
            } else {
                val mimeType = MimeTypeMap.getSingleton()
                // Example: a path ending in "clip.mp4" gives extension "mp4", which maps to
                // "video/mp4".
                val mimeTypeString = mimeType.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(item.path)
                )
                if (mimeTypeString != null) {
                    type = mimeTypeString
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val authority = activity.packageName + ".fileProvider"
        val shareTitle = activity.getString(R.string.action_share)
        val button1Label = activity.getString(R.string.confirmation_picture_has_sent)

        d_2.A(
            item.path,
            activity,
            type,
            authority,
            shareTitle,
            button1Label
        )
    }

    fun showRenameDialog(item: MediaData, current: FolderData?, callback: (() -> Unit)?) {
        // Only one rename dialog stays open: the previous one is closed before a new one replaces
        // it in renameDialog.
        renameDialog?.dismiss()
        val title = FileUtils.getNameWithoutExtension(item.fileName)
        if (LogForest.root.isLoggable()) {
            var message: String? = null
            for (tree in LogForest.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "showRenameDialog: fileName: $title"
                }
                tree.log(3, message, null)
            }
        }

        // Show input dialog for renaming
        val hint = activity.getString(R.string.btnInputCreateFolder)
        val name = activity.getString(R.string.f_rename_info)
        val inputDialog = InputDialog(activity)

        // let returns the same dialog after setting title, hint and the current name without its
        // extension as the prefilled text.
        renameDialog = inputDialog.let { dialog ->
            dialog.title = name
            dialog.hint = hint
            dialog.text = title
            dialog
        }
        // RenameAction receives the caller's callback, this, the item and its folder, and runs
        // when the dialog reports its input.
        inputDialog.callback = RenameAction(
            callback,
            this,
            item,
            current,
            3
        )
        inputDialog.show()
    }

    fun confirmDelete(item: MediaData, callback: (() -> Unit)?) {
        // Videos cannot be deleted while the flag is off; the toast shows the premium feature
        // title instead.
        if (item.isVideo && !MediaUtils.isFlagEnabled()) {
            ToastHelper.show(
                activity.getString(R.string.premium_feature_title)
            )
            return
        }

        // Videos confirm through a countdown dialog. All other items use the plain confirmation in
        // promptSecretWallpaper.
        if (item.isVideo) {
            d_2.G(
                CountdownDialog(
                    activity
                ).apply {
                    this.title = activity.getString(R.string.confirmation_delete_video)
                    message = activity.getString(R.string.confirmation_delete_content)
                    buttonText = activity.getString(R.string.dl_label_yes_remove)
                    this.callback = MediaActionFunction(
                        this@MediaActions,
                        item,
                        callback,
                        12
                    )
                }
            )
        } else {
            promptSecretWallpaper(item, callback)
        }
    }


    fun promptSecretWallpaper(item: MediaData, callback: (() -> Unit)?) {
        // Chooses the tab label that fills the confirmation_delete placeholder. From confirmDelete
        // only non-videos arrive, but a direct call may pass a video.
        val typeName = if (item.isVideo) {
            R.string.tab_video
        } else {
            R.string.tab_photo
        }
        val message = activity.getString(
            R.string.confirmation_delete,
            activity.getString(typeName)
        )
        // The bound DispatchTask.invoke becomes the action run on confirmation, with
        // "secret_wallpaper" passed as the dialog's third argument.
        activity.showConfirmDialog(
            DispatchTask(
                item,
                this,
                callback,
                11
            )::invoke,
            message,
            "secret_wallpaper"
        )
    }

    /**
     * The rename dialog for item; nothing when item is null.
     */
    fun renameMedia(item: MediaData?, current: FolderData?, callback: app.function.NoArgFunction?) {
        item ?: return
        // A null callback still yields a lambda, which then does nothing when called.
        showRenameDialog(item, current) { callback?.invoke() }
    }

    /**
     * The info dialog for item. The vault's storage path is not shown.
     */
    fun showMediaInfo(item: MediaData?) {
        // Unlike the other nullable entry points, a null item does not return early here; it is
        // passed on to setMediaInfo.
        val dialog = app.filemenu.MediaInfoDialog(activity, false)
        dialog.setMediaInfo(item)
        d_2.G(dialog)
    }

    fun confirmDelete(item: MediaData?, callback: app.function.NoArgFunction?) {
        item ?: return
        // After the null check, item is smart-cast to MediaData and the lambda matches (() ->
        // Unit)?, so this calls the non-null confirmDelete, not itself.
        confirmDelete(item) { callback?.invoke() }
    }
}
