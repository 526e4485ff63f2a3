package permission

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.d_2

/**
 * Takes a photo with the camera app for the home screen. The picture is written to a new
 * MediaStore entry; once the camera reports it saved, the entry is resolved to media and handed to
 * [onCaptured]. An entry the camera did not fill is removed again.
 */
class PermissionRequester(val activity: ComponentActivity, val onCaptured: (Any?) -> Any?) {

    private var pendingUri: Uri? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = pendingUri
        pendingUri = null
        if (uri != null) {
            if (saved == true) {
                val mediaData = d_2.t(activity, uri)
                if (mediaData != null) {
                    onCaptured(mediaData)
                }
            } else {
                activity.contentResolver.delete(uri, null, null)
            }
        }
    }

    fun launch() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // Without a new entry there is nowhere for the camera to write, so nothing is started.
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        pendingUri = uri
        launcher.launch(uri)
    }
}
