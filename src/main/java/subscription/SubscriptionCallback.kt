package subscription

import app.function.NoArgFunction
import com.brisafen.home.trash.TrashMediaDatabase
import com.brisafen.home.ui.activity.SettingActivity
import dialog.RewardDialog

/**
 * One no-argument callback for several owners; kind picks the owner. 1: once the reward is earned
 * the reward dialog's action runs and the dialog closes. 3: the trash database's dao, built on
 * first use. 4: the settings switch is turned on once the user confirms.
 */
class SubscriptionCallback(val target: Any, val kind: Int) : NoArgFunction, () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // The dialog's listener runs the rewarded action and closes the dialog, which the
                // activity holds as its confirm dialog.
                val dialog = target as RewardDialog
                dialog.listener?.invoke()
                if (dialog.isShowing) dialog.dismiss()
                Unit
            }
            3 -> (target as TrashMediaDatabase).mediaDao()
            else -> {
                (target as SettingActivity).binding?.switchSecond?.isChecked = true
                Unit
            }
        }
    }
}
