/*
 * Either finishes the activity or draws the on-screen crop layout into a bitmap, sets it as the
 * wallpaper on a background thread and reports back on the UI thread, where the progress dialog is
 * hidden whatever the outcome.
 */
package handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import analytics.AnalyticsHolder
import app.media.action.CommonUtils
import com.brisafen.common.R
import com.brisafen.common.wallpaper.WallpaperActivity
import events.EventLogger
import logging.LoggerRegistry
import toast.ToastHelper

/**
 * Buttons of the wallpaper preview: kind 0 closes it, kind 1 sets the picture as shown (turned
 * and cropped as on screen) as the wallpaper and closes the preview once that is done.
 */
class WallpaperClickHandler(val activity: WallpaperActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                EventLogger.logEvent("gallery_wallpaper_set", null, LoggerRegistry.tree)
                AnalyticsHolder.firebaseAnalytics?.logEvent("gallery_wallpaper_set", null)
                // Without a binding or crop layout the click only logs its events.
                val preview = activity.binding?.scaleCropLayout ?: return
                // createBitmap fails on a zero size, so a layout not yet measured is skipped.
                if (preview.width <= 0 || preview.height <= 0) return
                val bitmap = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
                preview.draw(Canvas(bitmap))
                activity.showProgressDialog(null, true)
                // UI changes must go back through runOnUiThread.
                Thread {
                    val done = CommonUtils.setWallpaper(activity, bitmap)
                    activity.runOnUiThread {
                        activity.showProgressDialog(null, false)
                        ToastHelper.show(activity.getString(if (done) R.string.set_success else R.string.set_failed))
                        // On failure the preview stays open.
                        if (done) activity.finish()
                    }
                }.start()
            }
        }
    }
}
