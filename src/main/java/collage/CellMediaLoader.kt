package collage

import android.content.Context
import cache.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brisafen.common.media.data.MediaData
import key.CacheKey
import options.ActivityFlag
import widget.CellPlaceholderView

class CellMediaLoader {
    var mediaData: MediaData? = null

    var target: CellPlaceholderView? = null

    var cell: Cell? = null

    /**
     * Nothing happens until a target is set.
     */
    fun loadImage(context: Context) {
        val target = target ?: return

        val mediaData = mediaData
        if (mediaData == null) {
            Glide.with(context).clear(target)
            return
        }

        (Glide.b(context).b(context)
            .load(mediaData.path)
            .v(CacheKey(mediaData.path + "_" + mediaData.modifyTime)) as RequestBuilder<*>)
            .C_3(requestOptions)
            .G(target)

    }

    companion object {
        /**
         * One options instance is shared by every load.
         */
        val requestOptions: ActivityFlag =
            ActivityFlag().diskCacheStrategy(DiskCacheStrategy.DEFAULT_STRATEGY) as ActivityFlag
    }
}
