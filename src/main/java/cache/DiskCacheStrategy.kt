package cache

import com.bumptech.glide.load.engine.DiskCacheStrategy as GlideDiskCacheStrategy

/**
 * Glide's disk cache strategies under the short names the image loaders use: b keeps nothing on
 * disk, c keeps the source data, THUMBNAIL keeps the transformed (thumbnail) result, AUTOMATIC
 * lets Glide choose.
 */
object DiskCacheStrategy {
    @JvmField
    val b: GlideDiskCacheStrategy = GlideDiskCacheStrategy.NONE

    @JvmField
    val c: GlideDiskCacheStrategy = GlideDiskCacheStrategy.DATA

    @JvmField
    val THUMBNAIL: GlideDiskCacheStrategy = GlideDiskCacheStrategy.RESOURCE

    @JvmField
    val AUTOMATIC: GlideDiskCacheStrategy = GlideDiskCacheStrategy.AUTOMATIC
}
