package viewer

import android.app.Activity
import app.function.OneArgFunction
import app.home.nav.GalleryDataSource
import com.brisafen.common.media.data.MediaData

/**
 * Result of moving the viewer's current item into the vault (kind 0): the item leaves the
 * viewer's list and the viewer hears whether anything moved, on the main thread.
 */
class LockResultCallback(
    val dataSource: GalleryDataSource,
    val media: MediaData,
    val activity: Activity,
    val callback: OneArgFunction,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any {
        val locked = (result as? Collection<*>)?.isNotEmpty() ?: (result == true)
        activity.runOnUiThread {
            if (locked) dataSource.mediaList.remove(media)
            callback.invoke(locked)
        }
        return Unit
    }
}
