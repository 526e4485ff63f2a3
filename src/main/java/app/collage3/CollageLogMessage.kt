package app.collage3

import android.graphics.Bitmap
import app.function.NoArgFunction
import com.callevex.collage.view.BlurImageView

/**
 * Debug line of a collage background blur (kind 1): the progress asked for and the source
 * picture's size.
 */
class CollageLogMessage(val view: BlurImageView, val progress: Float, val bitmap: Bitmap?, val kind: Int) : NoArgFunction {

    override fun invoke(): Any =
        "CollageBlurTT:: applyProgress: progress: $progress, current: ${view.blurProgress}, bitmap: ${bitmap?.width}x${bitmap?.height}"
}
