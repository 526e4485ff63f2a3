package collage

/**
 * Kinds of border entry, in list order: no border, a color picked from the collage, a fixed color.
 */
enum class BorderType {
    NOTHING,
    SELECT,
    COLOR
}
