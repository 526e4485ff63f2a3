package badge

import androidx.lifecycle.C_2
import app.storage2.AppPrefs

/**
 * The lock screen's "new" marks on its more button: one each for the biometric, settings and
 * menu entries. Each stays until its entry has been seen; badgeChanged tells observers.
 */
object MoreBadgeState {

    @JvmField
    val badgeChanged = C_2<Boolean>()

    var biometricBadge: Boolean
        get() = AppPrefs.getPref(true, "lock_badge_biometric") as Boolean
        set(value) = put(value, "lock_badge_biometric")

    var settingBadge: Boolean
        get() = AppPrefs.getPref(false, "lock_badge_setting") as Boolean
        set(value) = put(value, "lock_badge_setting")

    var menuBadge: Boolean
        get() = AppPrefs.getPref(false, "lock_badge_menu") as Boolean
        set(value) = put(value, "lock_badge_menu")

    private fun put(value: Boolean, key: String) {
        AppPrefs.putPref(value, key)
        badgeChanged.postValue(value)
    }
}
