package app.gallery.state

/**
 * The three color adjustments of the color panel.
 */
enum class ColorType {
    BRIGHT,
    SATURATION,
    HUE
}
