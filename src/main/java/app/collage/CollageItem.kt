package app.collage

/**
 * The five tool tabs of the collage screen, in bar order.
 */
enum class CollageItem {
    NAV_LAYOUT,
    NAV_RATIO,
    NAV_BACKGROUND,
    NAV_MARGIN,
    NAV_BORDER
}
