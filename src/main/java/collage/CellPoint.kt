package collage

/**
 * A cell corner. Layouts give it as fractions of the collage area; margin points are in pixels.
 */
data class CellPoint(var x: Float, var y: Float)
