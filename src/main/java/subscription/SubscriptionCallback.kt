package subscription

import app.function.NoArgFunction
import com.brisafen.home.trash.TrashMediaDatabase
import com.brisafen.home.ui.activity.SettingActivity
import dialog.RewardDialog

/**
 * One no-argument callback for several owners; kind picks the owner. 1: the reward dialog closes
 * once the reward is earned. 3: the trash database's dao, built on first use. 4: the settings
 * switch is turned on once the user confirms.
 */
class SubscriptionCallback(val target: Any, val kind: Int) : NoArgFunction, () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                (target as RewardDialog).dismiss()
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
