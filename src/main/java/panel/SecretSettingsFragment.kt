package panel

import android.view.View
import app.storage2.AppPrefs
import com.brisafen.secret.ui.SecretActivity
import com.google.android.gms.internal.play_billing.B_2
import secret.listener.SecretSettingClickListener

/**
 * The vault screen's settings panel, laid over the screen (binding.layoutSetting) and hidden until
 * opened. Its rows go to SecretSettingClickListener; the option hides the normal entry, kept under
 * "is_hide_normal_enter".
 */
class SecretSettingsFragment(@JvmField val host: SecretActivity) {

    /** The vault screen's binding, which holds the panel. */
    @JvmField
    val binding: Any? = host.binding

    init {
        val setting = host.binding.layoutSetting
        setting.cbOption.isChecked = AppPrefs.get(false, "is_hide_normal_enter")
        setting.cbOption.setOnCheckedChangeListener { _, isChecked -> AppPrefs.putPref(isChecked, "is_hide_normal_enter") }
        B_2.K(setting.viewSettingMask, 100L, SecretSettingClickListener(0, this))
        B_2.K(setting.ivSettingHelp, 100L, SecretSettingClickListener(1, this))
        B_2.K(setting.ivSettingClose, 100L, SecretSettingClickListener(2, this))
        B_2.K(setting.ivSettingBack, 100L, SecretSettingClickListener(3, this))
        B_2.K(setting.llOption, 100L, SecretSettingClickListener(4, this))
        B_2.K(setting.llEmail, 100L, SecretSettingClickListener(5, this))
        B_2.K(setting.llUninstallProtect, 100L, SecretSettingClickListener(6, this))
        B_2.K(setting.llSecurityQuestion, 100L, SecretSettingClickListener(7, this))
        B_2.K(setting.llFeedback, 100L, SecretSettingClickListener(8, this))
    }

    fun setVisible(visible: Boolean) {
        host.binding.layoutSetting.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
