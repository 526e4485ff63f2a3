package albumui

import android.view.View
import com.brisafen.album.AlbumSelectedActivity

/**
 * Title bar buttons of the album picker: 0 and 2 open or close the folder list, 1 goes back and 3
 * confirms the selection.
 */
class SelectedClickHandler(val activity: AlbumSelectedActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0, 2 -> activity.setChooseMode(!activity.chooseMode)
            1 -> activity.finish()
            else -> activity.finishWithSelection()
        }
    }
}
