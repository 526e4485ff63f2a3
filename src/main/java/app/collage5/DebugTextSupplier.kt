/*
 * Builds a debug log message only when invoke runs, picking one of two texts by the mode the
 * chosen constructor sets. The first constructor keeps a view and a bitmap, so the message reports
 * a position together with both objects' sizes. The second keeps two FloatRef holders and two
 * floats, and reports a pair of lines as slopes and offsets.
 */
package app.collage5

import android.graphics.Bitmap
import app.function.NoArgFunction
import com.callevex.collage.view.ColorAbsorbView
import kotlin.jvm.internal.Ref.FloatRef as v_2

class DebugTextSupplier : NoArgFunction {
    // 0: line intersection message, 1: move position message
    val mode: Int
    val posX: Float
    val posY: Float
    val view: Any
    val bitmap: Any

    constructor(posX: Float, posY: Float, view: ColorAbsorbView, bitmap: Bitmap) {
        mode = 1
        this.posX = posX
        this.posY = posY
        this.view = view
        this.bitmap = bitmap
    }

    /**
     * Mode 0 keeps the FloatRef holders, not their values, so the message shows whatever their
     * element holds when invoke runs, not at construction.
     */
    constructor(view: v_2, posX: Float, bitmap: v_2, posY: Float) {
        mode = 0
        this.view = view
        this.posX = posX
        this.posY = posY
        this.bitmap = bitmap
    }

    override fun invoke(): Any {
        val posX = this.posX
        val posY = this.posY
        val bitmap = this.bitmap
        val view = this.view
        if (mode == 0) {
            // view and bitmap hold the two FloatRef slopes here, while posX and posY hold the two
            // offsets.
            val k1 = (view as v_2).element
            val b1 = posX
            val k2 = (bitmap as v_2).element
            val b2 = posY
            return "getResultPoint getIntersection: k1: " + k1 + ", b1: " + b1 + ", k2: " + k2 + ", b2: " + b2
        }
        // These casts hold because only the mode 1 constructor stores a ColorAbsorbView and a
        // Bitmap.
        val width = (view as ColorAbsorbView).width
        val width2 = (bitmap as Bitmap).width
        val height = view.height
        val height2 = bitmap.height

        return "movePosition: resultX: $posX, resultY: $posY, width: $width, bitmap.width: $width2, height: $height, bitmap.height: $height2"
    }
}
