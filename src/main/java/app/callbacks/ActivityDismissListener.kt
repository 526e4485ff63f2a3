package app.callbacks

import android.content.DialogInterface
import app.base.BaseActivity

/**
 * Set on a dialog shown over activity; kind tells which place set it.
 */
class ActivityDismissListener(val activity: BaseActivity, val kind: Int) : DialogInterface.OnDismissListener {

    /**
     * A dialog drawn over the screen may leave the system bars in its own colors, so each place
     * gets the activity's last bar colors back once its dialog closes: 1 the low storage tip,
     * 2 the premium dialog of the vip bar, 3 the reward dialog of showConfirmDialog, 4 to 6 the premium dialog opened from the native
     * page, the reward dialog and the settings screen.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            1, 2, 3, 4, 5, 6 -> activity.reapplySystemBars()
        }
    }
}
