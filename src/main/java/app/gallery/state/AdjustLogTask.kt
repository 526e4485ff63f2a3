package app.gallery.state

import app.function.NoArgFunction

/**
 * Builds the debug line for one change of the adjust panel only when it is logged. kind 1 is
 * brightness, 2 saturation and 3 hue.
 */
class AdjustLogTask(
    val panel: ColorAdjustPanel,
    val progress: Int,
    val value: Float,
    val kind: Int
) : NoArgFunction {
    override fun invoke(): Any {
        val name = when (kind) {
            1 -> "brightness"
            2 -> "saturation"
            else -> "hue"
        }
        return "onProgressChanged: progress: $progress, $name: $value"
    }
}
