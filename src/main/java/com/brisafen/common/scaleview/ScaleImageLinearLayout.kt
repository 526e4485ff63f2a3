/*
 * Shows a full-screen image preview that grows out of a source rectangle. startOpenAnim stores the
 * path and tries the region image view; if setting the image throws, it falls back to loadImage,
 * which shows the picture through a lazily built touch group and sizes it to fit the screen. It
 * then animates the container from the start rectangle to an end rectangle below clipTopOffset
 * over 250 ms, fading in the dark backdrop. Each frame passes through setRectF, which turns a
 * rectangle into translation and layout size. Only one animator is kept, and it is cancelled
 * before a new one starts and when the view is detached.
 */
package com.brisafen.common.scaleview

import app.callbacks.ActionTask
import app.callbacks.ClickHandler
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.B_2
import frame.view.TouchViewGroup
import app.function.NoArgFunction
import cache.DiskCacheStrategy
import imageevents.StoreIntentHelper
import app.flags.ActivityFlag
import app.animation.AnimationEndListener
import app.imagesource.ImageSourceFactory
import imagepreview.SizeInfo
import logging.LoggerRegistry
import app.log.LogDispatcher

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

class ScaleImageLinearLayout : RelativeLayout {

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Each edge is interpolated linearly into the shared rectF. For example, with a start left
         * of 100, an end left of 0 and a value of 0.5, the left edge becomes 50.
         */
        private fun applyAnimationFrame(rectF: RectF, startRectF: RectF, endRectF: RectF,
                                        self: ScaleImageLinearLayout, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            logDebug { "startAnim: value: $value" }

            rectF.left = (endRectF.left - startRectF.left) * value + startRectF.left
            rectF.top = (endRectF.top - startRectF.top) * value + startRectF.top
            rectF.right = (endRectF.right - startRectF.right) * value + startRectF.right
            rectF.bottom = (endRectF.bottom - startRectF.bottom) * value + startRectF.bottom

            self.backgroundView.alpha = value
            // Only the backdrop follows the animated value; the container's alpha is copied from
            // this layout's own alpha.
            self.container.alpha = self.alpha

            self.setRectF(rectF)
        }

        /**
         * Gives callers outside the class access to the private setRectF.
         */
        fun applyRectF(self: ScaleImageLinearLayout, rectF: RectF) {
            self.setRectF(rectF)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        regionImage = RegionScaleImageView(context, null)
        container = RelativeLayout(context)
        // Added first, so it lies behind the container; its alpha is driven from 0 to 1 by the
        // open animation.
        backgroundView = View(context).apply {
            setBackgroundColor(0xEE000000.toInt())
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // A 40dp square at the top end with 15dp margins and 7dp padding. It is added last, so it
        // draws above the container.
        closeButton = ImageView(context).apply {
            setImageResource(com.brisafen.common.R.mipmap.unlock_image_preview_close)

            val size = context.resources.getDimension(com.brisafen.common.R.dimen.dp_40).toInt()
            val sizePadding = context.resources.getDimension(com.brisafen.common.R.dimen.dp_7).toInt()
            val margin = context.resources.getDimension(com.brisafen.common.R.dimen.dp_15).toInt()
            layoutParams = LayoutParams(size, size).apply {
                addRule(ALIGN_PARENT_END)
                topMargin = margin
                rightMargin = margin
            }
            setPadding(sizePadding, sizePadding, sizePadding, sizePadding)
        }

        requestOptions = ActivityFlag().diskCacheStrategy(DiskCacheStrategy.b) as ActivityFlag

        addView(backgroundView)
        addView(container, ViewGroup.LayoutParams(-1, -1))
        container.addView(regionImage, ViewGroup.LayoutParams(-1, -1))

        addView(closeButton)
        B_2.K(closeButton, 100L, ClickHandler(this, 11))

        regionImage.setOnImageEventListener(StoreIntentHelper(this, 9))
    }

    private val regionImage: RegionScaleImageView
    private val container: RelativeLayout
    private val backgroundView: View
    private var touchGroup: TouchViewGroup? = null
    private var imageView: ImageView? = null
    private val closeButton: ImageView
    private val requestOptions: ActivityFlag
    private var imagePath: String? = null
    /**
     * Holds the single open animation, so a new one can cancel the previous one.
     */
    private var animator: ValueAnimator? = null

    var closeListener: NoArgFunction? = null

    /**
     * Position comes from translation and size from the layout params, with fractional pixels
     * truncated by toInt. Reassigning layoutParams is what makes the new size take effect.
     */
    private fun setRectF(rectF: RectF) {
        logDebug { "setRectF: rectF: $rectF" }
        this.container.apply {
            translationX = rectF.left
            translationY = rectF.top
            val layoutParams = this.layoutParams
            layoutParams.width = rectF.width().toInt()
            layoutParams.height = rectF.height().toInt()

            this.layoutParams = layoutParams
        }
    }

    fun loadImage() {
        logDebug { "loadWithGlide: " }
        val context = this.context
        if (d_2.x(context)) return

        // Built only on the first call and reused after that, so no duplicate views are stacked in
        // the container.
        if (touchGroup == null) {
            touchGroup = TouchViewGroup(context, null)
            imageView = ImageView(context)
            touchGroup!!.addView(imageView, ViewGroup.LayoutParams(-1, -1))
            container.addView(touchGroup, ViewGroup.LayoutParams(-1, -1))
        }

        regionImage.visibility = GONE
        touchGroup?.visibility = VISIBLE
        imageView?.let {
            imagePath?.let { path ->
                Glide.with(context).load(path)
                        .apply(requestOptions).into(it)
            }
        }

        val screenWidth = c_2.y(context)
        val screenHeight = c_2.x(context)
        // With a zero screen side no ratio can be formed, so the image view stays invisible and
        // the touch group gets no content size.
        if (screenWidth == 0 || screenHeight == 0) {
            imageView?.visibility = INVISIBLE
            return
        }

        val screenRatio = screenWidth.toFloat() / screenHeight
        // Only the bounds are decoded, not the pixels. If decoding fails, the sides are not
        // positive and the ratio falls back to the screen ratio, which makes the image fill the
        // screen.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        imagePath?.let { BitmapFactory.decodeFile(it, options) }
        // Glide shows the picture turned by its EXIF orientation, so a quarter turn swaps the sides.
        val turned = imagePath?.let { runCatching { ExifInterface(it).rotationDegrees % 180 != 0 }.getOrNull() } == true
        val imageRatio = if (options.outWidth > 0 && options.outHeight > 0) {
            if (turned) options.outHeight.toFloat() / options.outWidth else options.outWidth.toFloat() / options.outHeight
        } else {
            screenRatio
        }

        val realWidth: Int
        val realHeight: Int

        // The image is fitted inside the screen. On a 1080x1920 screen (ratio 0.5625), a 4000x3000
        // image (ratio 1.333) gets the full width, 1080x810, while a 1000x3000 image (ratio 0.333)
        // gets the full height, 640x1920.
        if (imageRatio < screenRatio) {
            realWidth = (screenHeight * imageRatio).toInt()
            realHeight = screenHeight
        } else {
            realWidth = screenWidth
            realHeight = (screenWidth / imageRatio).toInt()
        }


        imageView?.visibility = VISIBLE
        LogDispatcher.logLazy(SizeInfo(screenWidth, screenHeight, realWidth, realHeight))
        // The touch group receives both the screen size and the fitted size of the picture.
        touchGroup?.setContentSize(screenWidth, screenHeight, realWidth, realHeight)
    }

    /**
     * rectF is the start rectangle in this view's coordinates. The end rectangle is built from
     * width and height, so before layout it would have zero size.
     */
    fun startOpenAnim(path: String, rectF: RectF, clipTopOffset: Int) {
        this.imagePath = path
        // A failure in the region image switches to the Glide path; before the first loadImage the
        // touch group is null, so hiding it does nothing.
        try {
            regionImage.visibility = VISIBLE
            touchGroup?.visibility = GONE
            regionImage.setImage(ImageSourceFactory.fromPath(path))
        } catch (e: Exception) {
            e.printStackTrace()
            loadImage()
        }
        logDebug { "startAnim: startRectF: $rectF" }

        // The close button moves down by the same offset as the top of the end rectangle.
        this.closeButton.translationY = clipTopOffset.toFloat()
        val startRectF = rectF
        val tempRectF = RectF()
        // The end rectangle spans the full width, from clipTopOffset down to the bottom. For a
        // 1080x2000 view with an offset of 80, the container ends up 1080x1920 and shifted down by
        // 80.
        val endRectF = RectF(0f, clipTopOffset * 1f, width * 1f, height * 1f)
        LogDispatcher.logLazy(ActionTask(15, startRectF, endRectF))
        // The running animation is cancelled first, so two animators never drive the same
        // container.
        animator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        animator = null

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.duration = 250L

        animator?.addUpdateListener { animation ->
            applyAnimationFrame(tempRectF, startRectF, endRectF, this, animation)
        }
        animator?.addListener(AnimationEndListener(0, this, endRectF))
        animator?.start()
    }

    /**
     * Stops any running open animation so it no longer updates views after detaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        animator = null
    }
}
