package manager

import android.app.Activity
import widget.LoadingDialog

/**
 * The vault screen's waiting dialog: shown while work runs, dismissed when it ends.
 */
class DialogManager(val activity: Activity, val binding: Any?) {

    /** The dialog on screen, if any. */
    var dialog: Any? = null

    fun setVisible(visible: Boolean) {
        val current = dialog as LoadingDialog?
        if (visible) {
            if (current == null && !activity.isFinishing) {
                val loading = LoadingDialog(activity)
                dialog = loading
                loading.show()
            }
        } else {
            current?.dismiss()
            dialog = null
        }
    }
}
