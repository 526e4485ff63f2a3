/*
 * Serves as a one-argument callback that takes a Boolean. For actionType 0 it posts a
 * PicChoiceRunnable to the activity's UI thread. Any other type runs a storage-space check guarded
 * by a shared flag.
 */
package app.folder2

import app.base.BaseActivity
import app.collage.PicChoiceRunnable
import app.media.action.StorageChecker
import com.brisafen.common.BaseApplication

class ActivityUiAction(
    val activity: BaseActivity,
    val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Т.к. мы знаем, что value — это Boolean
        val isSelected = value as Boolean

        when (actionType) {
            0 -> {
                activity.runOnUiThread(PicChoiceRunnable(activity, isSelected, 1))
            }
            else -> {
                showDialog(activity)
            }
        }
    }

    private fun showDialog(aiImagePickerActivity: BaseActivity) {
        // Other types ignore isSelected. The check runs only when loadErrorFlag.d() returns true,
        // and i(false) is called after it.
        if (BaseApplication.loadErrorFlag.d() == true) {
            StorageChecker.checkStorageSpace(aiImagePickerActivity, 50L)
            BaseApplication.loadErrorFlag.i(false)
        }
    }
}
