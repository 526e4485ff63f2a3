package device

import android.app.UiModeManager

/** What is known of the device; the UI mode manager is set once the app context is known. */
object DeviceInfo {
    @JvmField
    var uiModeManager: UiModeManager? = null
}
