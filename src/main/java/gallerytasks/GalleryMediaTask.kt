package gallerytasks

import android.os.Handler
import android.os.Looper
import app.home.nav.GalleryDataSource
import com.brisafen.common.media.data.MediaData
import resultcallbacks.ResultCallback

/**
 * The end of moving one item out of the gallery's list, run on the background executor: when it
 * went through (done), the item leaves source's list; then callback gets done on the main thread.
 */
class GalleryMediaTask(
    val source: GalleryDataSource,
    val media: MediaData,
    val callback: ResultCallback,
    val done: Boolean,
) : Runnable {

    constructor(done: Boolean, source: GalleryDataSource, media: MediaData, callback: ResultCallback) :
        this(source, media, callback, done)

    override fun run() {
        if (done) {
            synchronized(source.mediaList) {
                source.mediaList.remove(media)
            }
        }
        Handler(Looper.getMainLooper()).post { callback.invoke(done) }
    }
}
