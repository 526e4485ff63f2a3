package geometry

import collage.CellPoint

/**
 * True when both points lie on the left or on the right edge of the collage (x 0 or 1).
 */
fun isOnVerticalBorder(start: CellPoint, end: CellPoint): Boolean =
    start.x == end.x && (start.x == 0f || start.x == 1f)

/**
 * True when both points lie on the top or on the bottom edge of the collage (y 0 or 1).
 */
fun isOnHorizontalBorder(start: CellPoint, end: CellPoint): Boolean =
    start.y == end.y && (start.y == 0f || start.y == 1f)
