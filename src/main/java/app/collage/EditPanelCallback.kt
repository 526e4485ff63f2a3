package app.collage

import androidx.appcompat.widget.k1_2
import databinding.CollageBinding

/**
 * The edit grid's listener: closing the grid with no layout chosen lets go of the chosen picture,
 * which hides the grid.
 */
class EditPanelCallback(val menu: k1_2, val kind: Int) {

    fun onGridChosen(layout: Any?) {
        (menu.b as CollageBinding).collageView.setChoosePic(null)
    }

    operator fun invoke() = onGridChosen(null)
}

typealias CollageGridListener = EditPanelCallback
