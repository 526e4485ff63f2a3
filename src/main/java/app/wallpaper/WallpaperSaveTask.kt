package app.wallpaper

import android.graphics.Bitmap
import app.media.action.CommonUtils
import com.brisafen.common.wallpaper.WallpaperActivity
import com.brisafen.home.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastHelper

/**
 * Sets bitmap as the wallpaper off the main thread: type 1 the home screen's, type 2 the lock
 * screen's, any other type both. Back on the main thread the progress goes away, the outcome is
 * shown, and onDone runs when the wallpaper was set.
 */
class WallpaperSaveTask(
    val activity: WallpaperActivity,
    val type: Int,
    val bitmap: Bitmap,
    val onDone: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val done = withContext(Dispatchers.IO) {
            try {
                when (type) {
                    1 -> CommonUtils.setWallpaper(activity, bitmap)
                    2 -> CommonUtils.setWallpaperCompat(activity, bitmap)
                    else -> CommonUtils.setWallpaper(activity, bitmap) or CommonUtils.setWallpaperCompat(activity, bitmap)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        withContext(Dispatchers.Main) {
            activity.showProgressDialog(null, false)
            ToastHelper.show(activity.getString(if (done) R.string.applied_wallpaper_hint else R.string.set_failed))
            if (done) onDone?.invoke()
        }
    }
}
