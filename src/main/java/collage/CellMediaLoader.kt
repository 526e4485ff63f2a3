/*
 * Loads one MediaData item into a CellPlaceholderView through Glide, and clears the view when
 * there is no media.
 */
package collage

import android.content.Context
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brisafen.common.media.data.MediaData
import com.bumptech.glide.signature.ObjectKey as CacheKey
import com.bumptech.glide.request.RequestOptions as ActivityFlag
import widget.CellPlaceholderView

class CellMediaLoader {
    var mediaData: MediaData? = null

    var target: CellPlaceholderView? = null

    var cell: Cell? = null

    /**
     * Does nothing without a target. The cache signature joins path and modify time, so "/a.jpg"
     * modified at 5 gives "/a.jpg_5", and a file edited at the same path misses its old cache
     * entry.
     */
    fun loadImage(context: Context) {
        val target = target ?: return

        val mediaData = mediaData
        if (mediaData == null) {
            Glide.with(context).clear(target)
            return
        }

        (Glide.with(context)
            .load(mediaData.path)
            .signature(CacheKey(mediaData.path + "_" + mediaData.modifyTime)) as RequestBuilder<*>)
            .apply(requestOptions)
            .into(target)

    }

    companion object {
        val requestOptions: ActivityFlag =
            ActivityFlag().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) as ActivityFlag
    }
}
