package app.items

import android.view.View
import app.folder.FolderAdapter
import com.brisafen.common.media.data.FolderData

/**
 * Click on a list item; kind 4 is a folder cell of the folder list, which hands its folder to the
 * adapter's click listener.
 */
class ItemClickAction(val kind: Int, val owner: Any?, val item: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        (owner as FolderAdapter).clickListener.invoke(item as FolderData)
    }
}
