package permission

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system settings screen, the fallback when the app's own details screen can't be
 * opened.
 */
object PermissionUtils {

    @JvmStatic
    fun openSystemSettings(context: Context) {
        runCatching {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }.exceptionOrNull()?.printStackTrace()
    }
}
