package bitmaps

import android.graphics.Bitmap

/**
 * Hands out bitmaps and takes them back. obtainDirty may return a bitmap with old pixels.
 */
interface BitmapSource {
    fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun recycle(bitmap: Bitmap)
}
