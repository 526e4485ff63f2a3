/*
 * Builds CountdownDialogs for copy, wallpaper and restore results and for confirmations, and keeps
 * the latest one in dialog. Each method first dismisses a dialog of this helper that is still
 * showing, so only one of them is visible at a time. After setup, each dialog is passed to d_2.G.
 * The two progress methods set countdownEnd and wrap the callback in CallbackAction (1 or 2),
 * while confirm leaves countdownEnd unset and runs the callback through a lambda.
 */
package app.media.action

import actions.CallbackAction
import app.base.BaseActivity
import app.ui.dialog.CountdownDialog
import com.bumptech.glide.d_2

class ProgressDialogHelper {
    /**
     * Used only to dismiss the previous dialog; it is not cleared when a dialog closes.
     */
    var dialog: android.app.Dialog? = null

    // 显示进度对话框
    fun showProgress(activity: BaseActivity, isRoot: Boolean, success: Boolean, callback: () -> Unit) {
        if (dialog?.isShowing == true) dialog?.dismiss()

        // isRoot picks the wallpaper texts; otherwise the copy texts apply, with success choosing
        // file_saved over file_moved. For example, isRoot false and success true gives the
        // "copied" title with file_saved and countdownEnd 3000L.
        val title = activity.resources.getString(
            if (isRoot) R.string.applying_wallpaper else R.string.copied
        )

        val message = activity.resources.getString(
            if (isRoot) {
                R.string.applied_wallpaper_hint
            } else {
                if (success) R.string.file_saved else R.string.file_moved
            }
        )

        CountdownDialog(activity).apply {
            this.title = title
            this.message = message
            // The countdown depends only on success, so a failed wallpaper also gets 200L.
            this.countdownEnd = if (success) 3000L else 200L
            this.callback = CallbackAction(1, callback)
            dialog = this
            d_2.G(this)
        }
    }

    // 显示带消息的进度对话框
    fun showProgressWithMessage(
        activity: BaseActivity, 
        isRoot: Boolean, 
        message: String?, 
        callback: () -> Unit
    ) {
        if (dialog?.isShowing == true) dialog?.dismiss()

        // The title and the fallback message both follow isRoot: all items versus selected ones.
        val title = activity.resources.getString(
            if (isRoot) R.string.i4_menu_restore_all else R.string.restore_title
        )

        // A null message falls back to the restore-all hint for isRoot, else the selected items one.
        val msg = message ?: activity.resources.getString(
            if (isRoot) R.string.restore_all_message else R.string.restore_selected_message
        )

        CountdownDialog(activity).apply {
            this.title = title
            this.message = msg
            // Unlike showProgress, the countdown here is fixed at 200L whatever the outcome.
            this.countdownEnd = 200L
            this.callback = CallbackAction(2, callback)
            dialog = this
            d_2.G(this)
        }
    }

    /**
     * Asks before a delete: isForever asks for a permanent delete, otherwise for a move to the
     * recycle bin. Confirming runs callback; isAll tells that the whole folder is meant.
     */
    fun confirmDelete(activity: BaseActivity, isAll: Boolean, isForever: Boolean, callback: app.function.NoArgFunction) =
        confirm(
            activity,
            activity.resources.getString(
                if (isForever) R.string.delete_forever_title else R.string.com_dialog_move_to_recycle_bin_title
            ),
            activity.resources.getString(
                if (isForever) R.string.delete_forever_message
                else if (isAll) R.string.com_dialog_move_to_recycle_bin_hint
                else R.string.selected_items_will_be_moved_to_trash
            ),
            callback
        )

    /** Asks with the given texts; confirming runs callback. */
    fun confirm(activity: BaseActivity, title: String, message: String, callback: app.function.NoArgFunction) {
        if (dialog?.isShowing == true) dialog?.dismiss()
        CountdownDialog(activity).apply {
            this.title = title
            this.message = message
            // The lambda's argument is ignored, and it only forwards to the NoArgFunction.
            this.callback = { _: Any? -> callback.invoke() }
            dialog = this
            d_2.G(this)
        }
    }
}
