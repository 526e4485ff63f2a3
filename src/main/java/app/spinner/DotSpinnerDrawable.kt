package app.spinner

/**
 * The eight-dot spinner; each dot starts at full size and full alpha.
 */
class DotSpinnerDrawable : SpinnerDrawableBase() {
    @JvmField
    val scales: FloatArray = FloatArray(8) { 1f }

    @JvmField
    val alphas: IntArray = IntArray(8) { 255 }
}
