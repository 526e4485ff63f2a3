package viewer

import app.function.OneArgFunction
import app.home.nav.GalleryDataSource
import com.brisafen.common.media.data.MediaData

/**
 * Result of an action on the viewer's current item (kinds 1 and 8 delete, 2 and 9 restore): once
 * it went through, the item leaves the viewer's list and the viewer hears true.
 */
class MediaResultCallback(
    val dataSource: GalleryDataSource,
    val media: MediaData,
    val callback: OneArgFunction,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val done = when (result) {
            is Boolean -> result
            is Collection<*> -> result.isNotEmpty()
            else -> result != null
        }
        if (done) dataSource.mediaList.remove(media)
        return callback.invoke(done)
    }
}
