package photo

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.base.BaseActivity
import app.storage2.AppPrefs

/**
 * Small actions of the media screens, by kind. Kinds 2 and 16 are the start and end steps of a
 * delete from the preview, where nothing is shown. With the media permission refused, kind 17
 * (the dialog's positive button) opens the app's system settings to grant it, and kind 18 (the
 * negative one) stops the dialog from showing again.
 */
class ActionFunction(val first: Any?, val second: Any?, val kind: Int) : () -> Any? {

    constructor(kind: Int) : this(null, null, kind)

    override fun invoke(): Any? {
        when (kind) {
            17 -> {
                val activity = second as BaseActivity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                activity.startActivity(intent)
            }
            18 -> AppPrefs.putPref(false, "media_permission_not_remind")
        }
        return Unit
    }
}
