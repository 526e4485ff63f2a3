package util

import android.content.Intent
import android.net.Uri

/**
 * What to share: the content uris, their mime type, and whether the receiver may read them.
 * type tells the callers' requests apart.
 */
class ShareRequest(val type: Int) {
    var uris: Any? = null
    var mimeType: String? = null
    var grantPermission = false
    var isMultiple = false

    /**
     * A send intent for one uri, or a send-multiple intent for the list.
     */
    @Suppress("UNCHECKED_CAST")
    fun toIntent(): Intent {
        val list = (uris as? ArrayList<Uri>) ?: ArrayList()
        val intent = if (isMultiple) {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        } else {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, list.firstOrNull())
        }
        intent.type = mimeType
        if (grantPermission) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }
}
