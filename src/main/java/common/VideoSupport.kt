package common

import android.content.pm.PackageManager
import app.media.util.MediaUtils

/**
 * Whether a video can be set as the wallpaper: the device must offer live wallpapers.
 */
object VideoSupport {

    @JvmStatic
    fun isAvailable(): Boolean =
        MediaUtils.getAppContext()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER) == true
}
