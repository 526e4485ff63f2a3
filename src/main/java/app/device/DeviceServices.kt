package app.device

import android.app.UiModeManager
import android.content.Context

/**
 * System services that the device report reads, taken once from the application context; null
 * until [init] runs.
 */
object DeviceServices {
    @JvmStatic
    var uiModeManager: UiModeManager? = null

    @JvmStatic
    fun init(context: Context) {
        uiModeManager = context.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
    }
}
