package app.drawing

import android.graphics.Matrix

/**
 * The matrix that a drawing operation is applied with.
 */
class Transform(val matrix: Matrix = Matrix())
