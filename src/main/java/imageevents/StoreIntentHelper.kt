package imageevents

import com.brisafen.common.scaleview.ScaleImageLinearLayout
import imageload.ImageLoadListener
import logging.LoggerRegistry

/**
 * Kind 9: the region image of a preview layout could not show the picture (its tiles, its preview
 * or the image itself), so the layout shows it through Glide instead.
 */
class StoreIntentHelper(val target: Any, val kind: Int) : ImageLoadListener {

    override fun onTileLoadError(exception: Exception?) {
        LoggerRegistry.main.d("onTileLoadError: $exception")
        (target as ScaleImageLinearLayout).loadImage()
    }

    override fun onPreviewLoadError(exception: Exception?) {
        LoggerRegistry.main.d("onPreviewLoadError: e: $exception")
        (target as ScaleImageLinearLayout).loadImage()
    }

    override fun onImageLoadError(exception: Exception?) {
        LoggerRegistry.main.d("onImageLoadError: $exception")
        (target as ScaleImageLinearLayout).loadImage()
    }
}
