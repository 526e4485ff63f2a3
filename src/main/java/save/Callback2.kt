package save

import android.view.View
import app.imageedit.SaveMode

/**
 * Buttons of the save sheet: 0 saves as a new picture, 1 replaces the original, 2 closes. The
 * sheet closes in every case.
 */
class Callback2(val dialog: SaveBottomSheetDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> dialog.callback.invoke(SaveMode.SAVE_NEW)
            1 -> dialog.callback.invoke(SaveMode.SAVE_REPLACE)
        }
        dialog.dismiss()
    }
}
