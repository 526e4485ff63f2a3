package util

import android.content.Intent
import android.net.Uri

/**
 * What to share: the content uris and their mime type, an optional text and title, the app to
 * send to (any when null), whether the receiver may read the uris, whether several are sent, and
 * whether the user picks the app from a chooser. kind tells the callers' requests apart.
 */
class ShareRequest(val kind: Int) {
    var uris: Any? = null
    var mimeType: String? = null
    var title: String? = null
    var content: String? = null
    var target: String? = null
    var grantPermission = false
    var multiple = false
    var chooser = false

    /**
     * A send intent for one uri, or a send-multiple intent for the list.
     */
    @Suppress("UNCHECKED_CAST")
    fun toIntent(): Intent {
        val list = (uris as? ArrayList<Uri>) ?: ArrayList()
        val intent = if (multiple) {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        } else {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, list.firstOrNull())
        }
        intent.type = mimeType
        if (content != null) {
            intent.putExtra(Intent.EXTRA_TEXT, content)
        }
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title)
        }
        if (target != null) {
            intent.setPackage(target)
        }
        if (grantPermission) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }
}
