package clicks

import album.adapter.FolderSelectAdapter
import android.view.View
import com.brisafen.common.media.data.FolderData

/**
 * A tap on a folder cover of a folder picker chooses that folder (kind 25 the album folders, 3
 * the secret ones; the adapter's mode decides what choosing means).
 */
class FolderClickAction(val kind: Int, val adapter: FolderSelectAdapter, val folder: FolderData) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.select(folder)
    }
}
