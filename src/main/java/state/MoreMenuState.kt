package state

import androidx.lifecycle.MutableLiveData
import app.storage2.AppPrefs

/**
 * Whether the vault's more button shows its red dot. The dot stays until the more menu has been
 * seen; observers of updates hear each change.
 */
object MoreMenuState {

    @JvmField
    val updates = MutableLiveData<Boolean>()

    var showRedDot: Boolean
        get() = AppPrefs.getPref(true, "secret_more_red_dot") as Boolean
        set(value) {
            AppPrefs.putPref(value, "secret_more_red_dot")
            updates.postValue(value)
        }
}
