/*
 * Hosts a region image view in a full-size container and, when that view cannot be used, switches
 * to a touch group holding a plain ImageView that Glide fills from imagePath. The touch group is
 * built lazily on the first loadImage call and stacked over the region image in the same
 * container. imagePath has to be set before loadImage, or nothing is loaded. Orientation is pushed
 * to both views.
 */
package com.brisafen.common.scaleview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.config.MultiCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import frame.view.TouchViewGroup
import cache.DiskCacheStrategy
import app.flags.ActivityFlag
import imagepreview.ImageLoadListener
import logging.LoggerRegistry

// Debug log; the message is only built when a tree is loggable
private inline fun logDebug(message: () -> String) {
    // The message lambda runs at most once, on the first loggable tree, and that same text is
    // reused for every later tree.
    if (LoggerRegistry.isLoggable()) {
        var text: String? = null
        for (tree in LoggerRegistry.trees) {
            if (text == null && tree.isLoggable()) {
                text = message()
            }
            tree.log(3, text, null)
        }
    }
}

class ScaleCropRelativeLayout : RelativeLayout {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * The container fills this layout and the region image fills the container; the fallback touch
     * group is later added to the same container, above the region image.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        regionImage = RegionScaleImageView(context, null)
        container = RelativeLayout(context)
        requestOptions = ActivityFlag().diskCacheStrategy(DiskCacheStrategy.b) as ActivityFlag

        addView(container, ViewGroup.LayoutParams(-1, -1))
        container.addView(regionImage, ViewGroup.LayoutParams(-1, -1))

        regionImage.setOnImageEventListener(MultiCallback(this, 3))
    }

    val regionImage: RegionScaleImageView
    private val container: RelativeLayout
    var touchGroup: TouchViewGroup? = null
    private var imageView: ImageView? = null
    private val requestOptions: ActivityFlag
    var imagePath: String? = null

    fun loadImage() {
        logDebug { "loadWithGlide: " }
        val context = this.context
        if (d_2.x(context)) return

        // Built only on the first call, so repeated loads reuse one touch group and image view
        // instead of stacking new ones.
        if (touchGroup == null) {
            touchGroup = TouchViewGroup(context, null)
            imageView = ImageView(context)
            touchGroup!!.addView(imageView, ViewGroup.LayoutParams(-1, -1))
            container.addView(touchGroup, ViewGroup.LayoutParams(-1, -1))
        }

        // Only one of the two views is shown at a time; the region image is hidden whenever the
        // fallback is in use.
        regionImage.visibility = GONE
        touchGroup?.visibility = VISIBLE
        imageView?.let {
            // With a null imagePath the touch group is still made visible but stays empty.
            imagePath?.let { path ->
                Glide.with(context).load(path)
                        .apply(requestOptions).listener(ImageLoadListener(this, it)).into(it)
            }
        }
    }

    /**
     * The region image could not show the picture, so it is shown through the touch group.
     */
    fun onLoadFailed() {
        loadImage()
    }

    fun setOrientation(orientation: Int) {
        this.regionImage.orientation = orientation

        // The touch group takes the orientation as rotation degrees, while the region image
        // receives it through its own orientation property.
        touchGroup?.rotation = orientation.toFloat()
    }
}
