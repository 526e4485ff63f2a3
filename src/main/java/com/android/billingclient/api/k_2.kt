package com.android.billingclient.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.Settings
import androidx.core.graphics.ColorUtils
import androidx.room.util.getColumnIndexOrThrow
import com.google.android.material.color.MaterialColors
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import logging.LoggerRegistry
import kotlin.math.roundToInt

object k_2 {

    /**
     * Called with the lock screen when it closes after a successful verify; set by CoreApplication.
     */
    @JvmField
    var a_4: ((Activity) -> Unit)? = null

    /**
     * Called with true when the email screen opens and false when it closes; set by
     * CoreApplication.
     */
    @JvmField
    var b: ((Boolean) -> Unit)? = null

    /**
     * Called each time the lock screen finishes through its own finish(); set by CoreApplication.
     */
    @JvmField
    var c: (() -> Unit)? = null

    /**
     * The review manager created at start-up while no review info is held yet.
     */
    @JvmField
    var d: ReviewManager? = null

    /**
     * The review info that the last successful review-flow request gave.
     */
    @JvmField
    var e: ReviewInfo? = null

    /**
     * The Application of the main process, kept by F() for s().
     */
    private var application: Application? = null

    /**
     * Keeps the Application for s(); BaseApplication calls this first thing in the main process.
     */
    @JvmStatic
    fun F(app: Application) {
        application = app
    }

    /**
     * The Application kept by F(); throws when F() has not run yet.
     */
    @JvmStatic
    fun s(): Application = checkNotNull(application) { "k_2.F() has not been called" }

    /**
     * The index of the named column in cursor; throws when the cursor has no such column.
     */
    @JvmStatic
    fun v(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /**
     * Writes message and throwable as an error to every log tree.
     */
    @JvmStatic
    fun a(message: String, throwable: Throwable?) {
        for (tree in LoggerRegistry.trees) {
            tree.log(6, message, throwable)
        }
    }

    /**
     * value, or minimum when value is less.
     */
    @JvmStatic
    fun f(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)

    /**
     * value, or maximum when value is greater.
     */
    @JvmStatic
    fun h(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    /**
     * value, or minimum when value is less.
     */
    @JvmStatic
    fun g(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)

    /**
     * value, or maximum when value is greater.
     */
    @JvmStatic
    fun i(value: Long, maximum: Long): Long = value.coerceAtMost(maximum)

    /**
     * millis held within the millisecond range that a Duration can carry, Long.MAX_VALUE / 2
     * either way.
     */
    @JvmStatic
    fun j(millis: Long): Long = millis.coerceIn(-(Long.MAX_VALUE / 2), Long.MAX_VALUE / 2)

    /**
     * value rounded to the nearest Int; NaN throws.
     */
    @JvmStatic
    fun S(value: Float): Int = value.roundToInt()

    /**
     * The screen brightness of activity's window from 0 to 1. A window that follows the system
     * setting gives the system brightness over 255.
     */
    @JvmStatic
    fun r(activity: Activity): Float {
        val brightness = activity.window.attributes.screenBrightness
        if (brightness >= 0f) {
            return brightness
        }
        return Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255) / 255f
    }

    /**
     * Sets the screen brightness of activity's window, held between 0 and 1.
     */
    @JvmStatic
    fun T(activity: Activity, brightness: Float) {
        val window = activity.window
        val attributes = window.attributes
        attributes.screenBrightness = brightness.coerceIn(0f, 1f)
        window.attributes = attributes
    }

    /**
     * Opens url with whichever app views it; nothing happens when none can.
     */
    @JvmStatic
    fun e0(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            a("No app can open $url", e)
        }
    }

    /**
     * The color that context's theme gives attr, or defaultColor when the theme has none.
     */
    @JvmStatic
    fun u(context: Context, attr: Int, defaultColor: Int): Int = MaterialColors.getColor(context, attr, defaultColor)

    /**
     * The color fraction of the way from start to end, 0 giving start and 1 giving end.
     */
    @JvmStatic
    fun L(fraction: Float, start: Int, end: Int): Int = ColorUtils.blendARGB(start, end, fraction)

    /**
     * Unpacks the asset zip named assetName into dir (the archive's folders kept). The asset is
     * copied to the cache first, as the zip reader needs a file. The password is not used: this
     * build opens no protected archive, so an encrypted, missing or unreadable one is logged and
     * leaves dir as it was.
     */
    @JvmStatic
    fun V(context: Context, dir: String, assetName: String, password: String) {
        val copy = java.io.File(context.cacheDir, assetName)
        try {
            context.assets.open(assetName).use { input ->
                copy.outputStream().use { output -> input.copyTo(output) }
            }
            net.lingala.zip4j.ZipFile(copy).extractAll(dir)
        } catch (e: Exception) {
            a("Could not unpack $assetName", e)
        } finally {
            copy.delete()
        }
    }
}
