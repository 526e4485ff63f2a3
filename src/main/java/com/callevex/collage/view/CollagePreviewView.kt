/*
 * Draws a square preview of a collage layout: a filled background with each cell's path drawn on
 * top. onSizeChanged rebuilds the cell paths for the new size through updateLayoutPaths. That
 * method sizes each cell to the area left after padding on both sides, then shifts its path by the
 * padding. Assigning collageLayout rebuilds and redraws nothing by itself, so a change to it takes
 * effect only after a call to updateLayoutPaths and a redraw.
 */
package com.callevex.collage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import collage.CollageLayout
import collage.CollageMargin
import collagekit.LayoutSizeLogger
import app.collage.log.LogMessage
import logging.LoggerRegistry

class CollagePreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * fillPaint covers the whole view and strokePaint draws the cell paths. Both use FILL, so
     * cells appear as solid shapes.
     */
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val translateMatrix = Matrix()
    var collageLayout: CollageLayout? = null

    init {
        setWillNotDraw(false)
        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.FILL
        // The translation is set once, so every cell path is shifted by the same padding from
        // defaultOffsets.
        translateMatrix.setTranslate(defaultOffsets.padding, defaultOffsets.padding)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LoggerRegistry.logger.logDebugLazy(LogMessage(w, h, 3))
        updateLayoutPaths(width, height, this.collageLayout)
    }

    // Rebuilds each cell path inside the padded area and shifts it by the padding
    fun updateLayoutPaths(width: Int, height: Int, layout: CollageLayout?) {
        val offset = defaultOffsets
        // At a zero width or height, only an error is logged and the existing paths stay as they
        // were.
        if (width > 0 && height > 0) {
            LoggerRegistry.logger.logDebugLazy(LayoutSizeLogger(this, width, height))
            layout?.let { current ->
                current.cellList.forEach {
                    // Path-type layouts get no spacing or corner radius. Cells fit the width and
                    // height minus twice the padding.
                    it.refreshSize(
                        if (current.isPath) 0f else offset.spacing,
                        (width - offset.padding * 2).toInt(),
                        if (current.isPath) 0f else offset.cornerRadius,
                        (height - offset.padding * 2).toInt()
                    )
                    // The path is transformed in place after refreshSize, which moves it inside
                    // the padding.
                    it.path?.transform(translateMatrix)
                }
            }
        } else {
            LoggerRegistry.logger.logErrorLazy(LogMessage(width, height, 4))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0.0f, 0.0f, 1.0f * this.width.toFloat(), 1.0f * this.height.toFloat(), fillPaint)
        collageLayout?.run {
            (cellList).forEach { cell -> cell.path?.let { path -> canvas.drawPath(path, strokePaint) } }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val ratio = 1f
        // Example: a 1000x600 spec gives an aspect of about 1.67, which is not below 1, so width
        // drops to 600 and the view becomes 600x600.
        if (1f * width / height.toFloat() < ratio) {
            height = (width / ratio).toInt()
        } else {
            width = (height * ratio).toInt()
        }
        LoggerRegistry.logger.logDebugLazy(LogMessage(width, height, 2))
        setMeasuredDimension(width, height)
    }

    companion object {
        @JvmField
        val defaultOffsets = CollageMargin(8.0f, 4.0f, 3.0f)
    }
}
