package measure

import app.function.NoArgFunction

/**
 * Debug line of a collage background measuring itself to a ratio.
 */
class MeasureLogger(val ratio: Any?, val width: Int, val height: Int) : NoArgFunction {

    override fun invoke(): Any = "CollageBlurTT:: onMeasure: ratio: $ratio, width: $width, height: $height"
}
