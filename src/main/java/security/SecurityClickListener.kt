package security

import android.view.View
import app.callbacks.SecuritySettingsDialog
import app.function.OneArgFunction
import app.lockscreen.LockMenuItem
import com.bumptech.glide.c_2
import reddot.RedDots

/**
 * Rows of the security sheet. They follow the lock menu's items in order, except help (7) and
 * feedback (8), which the menu lists the other way round. The biometric row keeps the sheet open
 * and shows the new state; every other row closes it first.
 */
class SecurityClickListener(val dialog: SecuritySettingsDialog, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> RedDots.showBiometricRed = false
            2 -> RedDots.showGestureRed = false
            6 -> RedDots.showQuestionRed = false
        }
        val ordinal = when (index) {
            7 -> 8
            8 -> 7
            else -> index
        }
        val handler = dialog.state as OneArgFunction
        if (index == 0) {
            handler.invoke(LockMenuItem.values()[ordinal])
            dialog.updateRedDots()
            (dialog.binding as settings.SecurityBinding).swBiometric.isChecked = c_2.i.useBiometric
        } else {
            dialog.dismiss()
            handler.invoke(LockMenuItem.values()[ordinal])
        }
    }
}
