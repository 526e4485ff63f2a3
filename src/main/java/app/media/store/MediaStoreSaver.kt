package app.media.store

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.brisafen.common.media.data.MediaData

/**
 * Writes pictures through the media store (API 29 and later), where an app may add files to the
 * shared folders without storage permission.
 */
object MediaStoreSaver {

    /**
     * Inserts a pending entry under relativePath, compresses bitmap into it and publishes it. The
     * entry is removed again when writing fails; the result is the new media, or null.
     */
    @JvmStatic
    fun insertBitmapToMediaStore(
        context: Context,
        bitmap: Bitmap,
        relativePath: String,
        displayName: String,
        mimeType: String,
        format: Bitmap.CompressFormat
    ): MediaData? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri: Uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return com.bumptech.glide.d_2.t(context, uri)
    }
}
