package app.crop

import app.function.NoArgFunction

/**
 * Builds the debug line for one step of the crop frame animation only when it is logged.
 */
class ScaleLogMessage(
    val scaleX: Float,
    val scaleY: Float,
    val pivotX: Float,
    val pivotY: Float
) : NoArgFunction {
    override fun invoke(): Any = "updateCropRect: scaleX: $scaleX, scaleY: $scaleY, pivotX: $pivotX, pivotY: $pivotY"
}
