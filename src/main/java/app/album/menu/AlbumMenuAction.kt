package app.album.menu

import android.view.View
import app.folder.FolderMenuPopup

/**
 * Click on an item of the album "more" popup: the popup is dismissed and its listener gets the
 * item's index.
 */
class AlbumMenuAction(val popup: FolderMenuPopup, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        popup.dismiss()
        popup.listener.invoke(index)
    }
}
