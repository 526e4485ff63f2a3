package removebg

import app.function.NoArgFunction

/**
 * Debug line of the remove-background screen fitting the picture into its view.
 */
class ImageLayoutInfo(
    val viewWidth: Int,
    val viewHeight: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val fittedWidth: Int,
    val fittedHeight: Int
) : NoArgFunction {

    override fun invoke(): Any =
        "RemoveBgTT:: fitImage: view: ${viewWidth}x$viewHeight, image: ${imageWidth}x$imageHeight, fitted: ${fittedWidth}x$fittedHeight"
}
