/*
 * Draws its own content to a JPEG in the shared Pictures/AlbumHelper location once it has been
 * laid out at a requested size. A caller sets hostContext, targetWidth, targetHeight and
 * onCaptured. When onSizeChanged sees the view reach that size, it posts a CaptureRunnable 100 ms
 * later. saveCapture checks the size again, draws the view into a bitmap, stores it and reports
 * the result. Every exit of saveCapture clears onCaptured and both targets, so the callback fires
 * at most once and the next capture needs fresh values.
 */
package com.callevex.collage.save

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.base.BaseActivity
import app.collage3.CaptureRunnable
import app.collage3.CaptureSizeLogger
import app.collage2.CollageViewModel
import com.brisafen.common.media.data.MediaData
import app.home.nav.UiEventHandler
import java.io.File
import logging.LoggerRegistry
import app.rules.MediaCache
import app.media.file.MediaFileUtils
import app.media3.MediaTransfer

class CaptureRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    var pendingWidth = 0
    var pendingHeight = 0

    /**
     * The size the layout must have before a capture runs. It is reset to 0 after every attempt,
     * and saveCapture also refuses a zero width or height.
     */
    @JvmField
    var targetWidth = 0
    @JvmField
    var targetHeight = 0
    var hostContext: BaseActivity? = null
    /**
     * One-shot result callback that receives the saved file's absolute path, or null when the size
     * check or the save fails.
     */
    @JvmField
    var onCaptured: UiEventHandler? = null

    // Saves the drawn content as a JPEG once the requested size is reached and reports the path, or null on failure.
    fun saveCapture() {
        val pending = hostContext
        val w = width
        val h = height
        LoggerRegistry.logger.logDebugLazy(CaptureSizeLogger(w, h, this, 1))
        val bitmap: Bitmap
        // Example: targets of 1080x1080 with a layout measured at 1080x1000 draw no bitmap and
        // report null at once.
        if (pending != null && w == targetWidth && w != 0 && h != 0 && h == targetHeight) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
        } else {
            onCaptured?.invoke(null)
            onCaptured = null
            targetWidth = 0
            targetHeight = 0
            return
        }
        val fileName = String.format(CollageViewModel.FILE_NAME_FORMAT, System.currentTimeMillis())
        val destinationUri: MediaData?
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30 and up write through MediaStore with a relative path. Older versions write a
            // file under the public Pictures directory and look it up as MediaData only if that
            // write succeeded.
            val relativePath = Environment.DIRECTORY_PICTURES + File.separator + "AlbumHelper"
            destinationUri = MediaTransfer.insertBitmapToMediaStore(
                pending, bitmap, relativePath, fileName, "image/jpeg", Bitmap.CompressFormat.JPEG
            )
        } else {
            val value = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "AlbumHelper" + File.separator + fileName
            val b = MediaFileUtils.saveBitmap(pending, bitmap, value, Bitmap.CompressFormat.JPEG)
            destinationUri = if (b) com.bumptech.glide.d_2.t(pending, Uri.parse(value)) else null
        }

        if (destinationUri != null) {
            MediaCache.insertMediaList(arrayListOf(destinationUri))
            // The Unit/null chain runs let only when a callback exists. Without a callback the
            // code falls through to the reset below, which invokes nothing.
            val onCaptured = onCaptured
            if (onCaptured != null) {
                onCaptured.invoke(destinationUri.getResultAbsolutePath())
                Unit
            } else {
                null
            }?.let {
                this.onCaptured = null
                targetWidth = 0
                targetHeight = 0
                return
            }
        }
        val onCaptured = onCaptured
        onCaptured?.invoke(null)
        this.onCaptured = null
        targetWidth = 0
        targetHeight = 0
        return
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LoggerRegistry.logger.logDebugLazy(CaptureSizeLogger(w, h, this, 0))
        // Only a pending request whose new size matches the targets schedules CaptureRunnable, 100
        // ms later.
        if (w == targetWidth && h == targetHeight && onCaptured != null) {
            postDelayed(CaptureRunnable(this, 0), 100L)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
