package collage

/**
 * Actions of the cell edit bar.
 */
enum class LayoutModeType {
    SWAP,
    REPLACE,
    DELETE,
    ADD,
    VERTICAL,
    HORIZON,
    ZOOM_IN,
    ZOOM_OUT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
