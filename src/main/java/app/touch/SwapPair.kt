package app.touch

import collage.CellPoint

/**
 * Two corner points of a collage cell that a drag moves together.
 */
data class SwapPair(val first: CellPoint, val second: CellPoint)
