package app.collage

import androidx.appcompat.widget.k1_2
import databinding.CollageBinding

/**
 * Closing the edit bar lets go of the chosen picture, which hides the bar.
 */
class EditPanelCallback(val menu: k1_2, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        (menu.b as CollageBinding).collageView.setChoosePic(null)
        return Unit
    }
}
