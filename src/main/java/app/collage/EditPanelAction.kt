package app.collage

import androidx.appcompat.widget.k1_2
import collage.CellMediaLoader

/**
 * Applies an edit bar action to the chosen picture of the collage that menu serves: a quarter
 * turn, a mirror or a flip about the picture's centre.
 */
class EditPanelAction(val menu: k1_2, val kind: Int) : (Any?) -> Any? {

    override fun invoke(action: Any?): Any? {
        val view = (menu.g_2 as CellMediaLoader?)?.target ?: return Unit
        val cx = view.width / 2f
        val cy = view.height / 2f
        val matrix = view.currentMatrix
        when (action) {
            ROTATE -> matrix.postRotate(90f, cx, cy)
            MIRROR -> matrix.postScale(-1f, 1f, cx, cy)
            FLIP -> matrix.postScale(1f, -1f, cx, cy)
        }
        view.imageMatrix = matrix
        view.invalidate()
        return Unit
    }

    companion object {
        const val ROTATE = "rotate"
        const val MIRROR = "mirror"
        const val FLIP = "flip"
    }
}
