package imagepreview

import app.function.NoArgFunction

/**
 * Log text of the screen size and the size the image is shown at.
 */
class SizeInfo(
    @JvmField val screenWidth: Int,
    @JvmField val screenHeight: Int,
    @JvmField val realWidth: Int,
    @JvmField val realHeight: Int,
) : NoArgFunction {

    override fun invoke(): Any =
        "loadImage: screenWidth: $screenWidth, screenHeight: $screenHeight, realWidth: $realWidth, realHeight: $realHeight"
}
