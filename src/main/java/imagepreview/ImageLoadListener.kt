package imagepreview

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brisafen.common.scaleview.ScaleCropRelativeLayout
import logging.LoggerRegistry

/**
 * Sizes the touch group of a crop layout to the picture Glide loaded into [imageView]: the picture
 * is fitted inside the layout with its own aspect ratio. A failed load leaves the view as it is.
 */
class ImageLoadListener(val layout: ScaleCropRelativeLayout, val imageView: ImageView) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        LoggerRegistry.main.d("onLoadFailed: e: $e")
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val viewWidth = layout.width
        val viewHeight = layout.height
        val width = resource.intrinsicWidth
        val height = resource.intrinsicHeight
        // Without a laid-out layout or a picture size there is nothing to fit.
        if (viewWidth <= 0 || viewHeight <= 0 || width <= 0 || height <= 0) return false
        val imageRatio = width.toFloat() / height
        val viewRatio = viewWidth.toFloat() / viewHeight
        val realWidth: Int
        val realHeight: Int
        if (imageRatio < viewRatio) {
            realWidth = (viewHeight * imageRatio).toInt()
            realHeight = viewHeight
        } else {
            realWidth = viewWidth
            realHeight = (viewWidth / imageRatio).toInt()
        }
        layout.touchGroup?.setContentSize(viewWidth, viewHeight, realWidth, realHeight)
        return false
    }
}
