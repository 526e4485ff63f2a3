package listener

import android.widget.CompoundButton
import app.storage2.AppPrefs
import com.brisafen.home.ui.activity.SettingActivity

/**
 * Switches of the settings screen that are kept at once; action 2 is the switch that hides the
 * normal entry, saved under "is_hide_normal_enter".
 */
class SettingCheckedListener(val activity: SettingActivity, val action: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        AppPrefs.putPref(isChecked, "is_hide_normal_enter")
    }
}
