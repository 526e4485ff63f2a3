package app.gallery.state

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

/**
 * One photo filter: the colour matrix it moves towards, its label, and the colour adjustments
 * (brightness, contrast, saturation around 1, hue in degrees around 0) made on top of it.
 */
class FilterItem @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val labelRes: Int,
    @JvmField val targetMatrix: ColorMatrix,
    @JvmField val displayValue: Int = -1,
    @JvmField val defaultIntensity: Float = 1.0f,
    @JvmField var title: String? = null
) {
    @JvmField
    val colorMatrix: ColorMatrix = ColorMatrix()
    @JvmField
    var intensity: Float = defaultIntensity
    @JvmField
    var brightness: Float = 1.0f
    @JvmField
    var contrast: Float = 1.0f
    @JvmField
    var saturation: Float = 1.0f
    @JvmField
    var hue: Float = 0.0f

    /** Only for premium users. */
    @JvmField
    var locked: Boolean = false

    /** Unlocked by watching a rewarded ad. */
    @JvmField
    var rewarded: Boolean = false

    val bright: Float
        get() = brightness

    /**
     * The filter at the given strength (0 leaves the colours, 1 reaches the target), followed by
     * this item's adjustments.
     */
    fun createColorFilter(strength: Float): ColorMatrixColorFilter {
        val result = ColorMatrix()
        val from = result.array
        val to = targetMatrix.array
        for (i in from.indices) {
            from[i] = from[i] + strength * (to[i] - from[i])
        }
        val adjust = ColorMatrix()
        adjust.setSaturation(saturation)
        result.postConcat(adjust)
        // Contrast scales around the middle grey; brightness scales the result.
        val c = contrast
        val offset = 128f * (1f - c)
        result.postConcat(
            ColorMatrix(
                floatArrayOf(
                    c, 0f, 0f, 0f, offset,
                    0f, c, 0f, 0f, offset,
                    0f, 0f, c, 0f, offset,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        val b = brightness
        result.postConcat(ColorMatrix().apply { setScale(b, b, b, 1f) })
        if (hue != 0f) {
            val rotate = ColorMatrix()
            rotate.setRotate(0, hue)
            val g = ColorMatrix().apply { setRotate(1, hue) }
            val bl = ColorMatrix().apply { setRotate(2, hue) }
            rotate.postConcat(g)
            rotate.postConcat(bl)
            result.postConcat(rotate)
        }
        return ColorMatrixColorFilter(result)
    }

    /** Set once the user has unlocked this filter; kept in watch_filter_rm. */
    @JvmField
    var unlocked: Boolean = false

    /** The strength at the left end of the filter's slider, which spans minValue to 1. */
    @JvmField
    var minValue: Float = 0f

    /** The key of this filter's row in watch_filter_rm. */
    val filterData: String
        get() = id.toString()
}
