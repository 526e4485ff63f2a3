/*
 * A transparent overlay for picking a color from the screen: startAbsorb draws the parent view
 * into a bitmap snapshot and adds a draggable icon, and each icon move reads the snapshot pixel
 * under the icon's picking point and passes it to colorListener. Touch down records the icon and
 * finger positions, move shifts the icon by the finger's offset, and up or cancel calls
 * startListener. moveAbsorbView does nothing until startAbsorb has taken a snapshot. stopAbsorb
 * frees the snapshot and hides the overlay.
 */
package com.callevex.collage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.FrameLayout.LayoutParams as SizeLayoutParams
import logging.LoggerRegistry

class ColorAbsorbView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    companion object {
        const val NO_STATE = 0
    }

    private var absorbView: ImageView? = null

    fun setAbsorb(show: Boolean) {
        absorbing = show
    }

    private var absorbing = false
    private var down_x = 0f
    private var down_y = 0f
    private var start_x = 0f
    private var start_y = 0f
    private var snapshot: Bitmap? = null
    /**
     * Picking point relative to the icon's top-left corner, in pixels; set once when the icon is
     * first created.
     */
    private var offset_x = 0
    private var offset_y = 0
    private var colorListener: ((Long) -> Unit)? = null
    private var startListener: (() -> Unit)? = null

    fun startAbsorb(colorListener: (Long) -> Unit, startListener: () -> Unit) {
        absorbing = true
        this.colorListener = colorListener
        this.startListener = startListener
        visibility = VISIBLE
        val parentView = parent as? View ?: return
        // Falls back to the parent's size when this view has not been laid out yet and still
        // reports a width or height of 0.
        val width = if (this.width == 0) parentView.width else this.width
        val height = if (this.height == 0) parentView.height else this.height
        // With no usable size it returns before any snapshot exists, so later moves report no
        // color.
        if (width == 0 || height == 0) return
        // Hides the icon while the parent draws, so the icon itself is not captured in the
        // snapshot.
        absorbView?.visibility = INVISIBLE
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        snapshot = bitmap
        val canvas = Canvas(bitmap)
        parentView.draw(canvas)
        absorbView?.visibility = VISIBLE
        if (absorbView == null) {
            absorbView = ImageView(context)
            val size = context.resources.getDimension(R.dimen.collage_texture_label_size).toInt()
            // Picking point of the icon, given on a 132-unit grid
            val scale = size * 1f / 132
            // With size 66, scale is 0.5, giving offset_x 8 and offset_y 57.
            offset_x = (16 * scale).toInt()
            offset_y = (114 * scale).toInt()
            absorbView!!.apply {
                layoutParams = SizeLayoutParams(size, size)
                setImageResource(R.drawable.result_background_absorb)
                // Places the icon a third of its size in from the left and bottom edges; with size
                // 66 and a snapshot height of 600, translationX is 22 and translationY is 600 - 66
                // - 22 = 512.
                val offset = size * 1f / 3
                translationX = offset
                translationY = height - size - offset
            }
            addView(absorbView)
        }
        absorbView?.let {
            // Runs the current position through the bounds check, so a color is reported as soon
            // as picking starts.
            moveAbsorbView(it.translationX, it.translationY)
        }
    }

    fun stopAbsorb() {
        if (absorbing) {
            absorbing = false
            snapshot?.recycle()
            snapshot = null
            visibility = INVISIBLE
        }
    }

    fun moveAbsorbView(x: Float, y: Float) {
        val snapshot = snapshot ?: return
        val view = absorbView ?: return
        // Rejects any position that would put the icon partly outside this view; the icon stays
        // where it was and no color is sent.
        if (x < 0 || y < 0) return
        if (x + view.width > width || y + view.height > height) return
        view.apply {
            translationX = x
            translationY = y
        }
        val offsetX = x + offset_x
        val offsetY = y + offset_y
        if (offsetX < 0 || offsetY < 0) return
        if (offsetX < snapshot.width && offsetY < snapshot.height) {
            // getPixel gives an ARGB Int and toLong keeps its sign, so opaque colors arrive as
            // negative Longs, for example opaque white as -1.
            val color = snapshot.getPixel(offsetX.toInt(), offsetY.toInt())
            LoggerRegistry.logger.d { "x=$offsetX, y=$offsetY, width=${snapshot.width}, height=${snapshot.height}" }
            colorListener?.invoke(color.toLong())
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (absorbing) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Drags are relative: the icon moves by the finger's offset from its position
                    // at touch down.
                    start_x = absorbView?.translationX ?: 0f
                    start_y = absorbView?.translationY ?: 0f
                    down_x = event.x
                    down_y = event.y
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    this.startListener?.invoke()
                }

                MotionEvent.ACTION_MOVE -> {
                    moveAbsorbView(
                        start_x + (event.x - down_x),
                        start_y + (event.y - down_y)
                    )
                }
            }
            // Both branches return true, so this view consumes every touch it receives, whether or
            // not picking is active.
            return true
        } else {
            return true
        }
    }
}
