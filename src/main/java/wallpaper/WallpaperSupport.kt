package wallpaper

import app.function.NoArgFunction

/**
 * The log line for the live wallpaper check: whether the device has the feature and whether it
 * supports wallpapers at all.
 */
class WallpaperSupport(private val hasFeature: Boolean, private val hasWallpaper: Boolean) : NoArgFunction {

    override fun invoke(): Any = "isSupportLiveWallpaper: hasFeature: $hasFeature, isWallpaperSupported: $hasWallpaper"
}
