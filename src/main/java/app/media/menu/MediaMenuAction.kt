package app.media.menu

import android.view.View
import app.folder.FolderMenuPopup

/**
 * Click on an item of the media "more" popup, by its position (edit, import, sort, columns, done,
 * trash, setting): the popup is dismissed and its listener gets the item's menu id.
 */
class MediaMenuAction(val popup: FolderMenuPopup, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        popup.dismiss()
        popup.listener.invoke(MENU_IDS[position])
    }

    companion object {
        private val MENU_IDS = intArrayOf(1, 2, 4, 5, 6, 7, 3)
    }
}
