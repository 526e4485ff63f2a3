package observer

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.function.OneArgFunction

/**
 * Watches a MediaStore collection and hands each changed Uri to [onChanged], which schedules the
 * rescan. The Uri is null when the platform does not report one.
 */
class MediaContentObserver(handler: Handler?, val onChanged: OneArgFunction) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        onChanged.invoke(uri)
    }
}
