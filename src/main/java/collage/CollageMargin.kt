package collage

/**
 * The three sizes of the margin tool, in pixels: the outer padding around the collage, the spacing
 * between cells and the corner radius of rectangular cells. The sliders call them A, B and C.
 */
data class CollageMargin(
    val padding: Float,
    val spacing: Float,
    val cornerRadius: Float
) {
    val instanceA: Float
        get() = padding

    val instanceB: Float
        get() = spacing

    val instanceC: Float
        get() = cornerRadius
}
