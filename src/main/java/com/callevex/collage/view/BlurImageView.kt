/*
 * Frame layout that shows a background colour, a drawable or a blurred copy of sourceBitmap.
 * applyProgress maps a slider value to the blur layer's alpha and radius, then calls blurBitmap.
 * blurBitmap shrinks the bitmap relative to screenSize, hands it to BlurKit and shows the result
 * in blurImageView. setColor and setResourceRes clear the bitmap, so later progress changes draw
 * nothing new. Once collageRatio is set, onMeasure shrinks one side to match it.
 */
package com.callevex.collage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import collage.AspectRatio
import app.collage3.CollageLogMessage
import app.collage3.TransformLogger
import app.config.BlurKit
import logging.LoggerRegistry
import measure.MeasureLogger

class BlurImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var bgImageView: ImageView? = null
    var blurImageView: ImageView? = null
    var blurProgress = 0f
    var sourceBitmap: Bitmap? = null
    private var collageRatio: AspectRatio? = null
    /**
     * blurBitmap ignores this progress value unless force is set.
     */
    private val unsetProgress = -1f
    private val screenSize = com.bumptech.glide.c_2.y(context)
    val glideOptions: N1.f_2 = N1.f_2().e(y1.j_2.b) as N1.f_2

    fun setCollageRatio(collageRatio: AspectRatio) {
        this.collageRatio = collageRatio
        requestLayout()
    }

    fun setColor(color: Int) {
        setBackgroundColor(color)
        // Clearing sourceBitmap makes applyProgress a no-op until a new bitmap is assigned.
        sourceBitmap = null
        bgImageView?.setImageBitmap(null)
        blurImageView?.setImageBitmap(null)
    }

    fun setResourceRes(resId: Int) {
        setBackgroundResource(resId)
        sourceBitmap = null
        bgImageView?.setImageBitmap(null)
        blurImageView?.setImageBitmap(null)
    }

    // Below 0.1 the blur layer fades in at minimal radius; above it the radius grows
    fun applyProgress(progress: Float) {
        blurProgress = progress
        sourceBitmap?.let {
            // Example: progress 0.05 gives alpha 0.5 and blurBitmap(0.01), whose radius of 0.25
            // truncates to 0. Progress 0.5 gives alpha 1 and a radius of 0.4*25 = 10.
            if (progress >= 0.0f && progress < 0.1f) {
                blurImageView?.alpha = 10f * progress
                blurBitmap(it, 0.01f, false)
            } else {
                blurImageView?.alpha = 1.0f
                blurBitmap(it, progress - 0.1f, true)
            }
        }
    }

    fun blurBitmap(bitmap: Bitmap, progress: Float, force: Boolean) {
        LoggerRegistry.logger.logDebugLazy(CollageLogMessage(this, progress, bitmap, 1))
        // A recycled or empty bitmap leaves the current blur image unchanged.
        if (bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) return
        if (!force && unsetProgress == progress) return

        // Downscale before blurring so the work stays small regardless of the source size
        val max = if (bitmap.width < bitmap.height) bitmap.height else bitmap.width
        // Example: a 4000x3000 bitmap with a screenSize of 1080 gives a rate of about 3.70 and a
        // scale of about 0.0324, so the thumbnail is 129x97. Its long side always comes out at
        // about 12% of screenSize.
        val rate = 1f * max / screenSize.toFloat()
        val other = 0.12f / rate
        LoggerRegistry.logger.logDebugLazy(TransformLogger(1, rate, other))
        val thumb = Bitmap.createBitmap((bitmap.width * other).toInt(), (bitmap.height * other).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(thumb)
        val matrix = Matrix().apply { preScale(other, other) }
        canvas.setMatrix(matrix)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // The radius is progress times 25, truncated. A null result from BlurKit keeps the
        // previous image.
        val blurredBitmap = BlurKit.blur(thumb, (progress * 25).toInt())
        blurredBitmap?.let { blurImageView?.setImageBitmap(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val r1 = 1f * width / height.toFloat()
        // Without a ratio, the size from super.onMeasure stays. Example: a 1000x800 spec with
        // ratio 1.0 gives r1 = 1.25, so width becomes 800.
        val ratio = collageRatio ?: return
        if (r1 < ratio.value) height = (width / ratio.value).toInt() else width = (height * ratio.value).toInt()
        LoggerRegistry.logger.logDebugLazy(MeasureLogger(ratio.value, width, height))
        setMeasuredDimension(width, height)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
