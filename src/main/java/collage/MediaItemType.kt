package collage

/**
 * Kinds of background entry, in list order: a color picked from the collage, the user's own image,
 * white, a color from the palette, a gradient.
 */
enum class MediaItemType {
    SELECT,
    CUSTOM,
    WHITE,
    COLORS,
    GRADIENT
}
