/*
 * Kind 0 passes the adapter's chosen folders to FolderCache and then closes the picker with its
 * result code. Every other kind closes the picker without a result.
 */
package albumui

import android.view.View
import cache.FolderCache
import com.brisafen.album.FolderSelectActivity
import com.brisafen.common.media.data.FolderData

/**
 * Folder picker buttons: 0 confirms, handing the chosen folders on through FolderCache, any other
 * kind goes back.
 */
class FolderClickHandler(val activity: FolderSelectActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = activity.folderAdapter ?: return
                val selected = adapter.selection as HashSet<FolderData>
                // With no folder chosen the tap does nothing and the picker stays open.
                if (selected.isEmpty()) return
                // The ArrayList copies the set's elements, so later changes to the selection do
                // not reach FolderCache.
                FolderCache.pendingFolders = ArrayList(selected)
                activity.setResult(activity.resultCode, activity.intent)
                activity.finish()
            }
            else -> activity.finish()
        }
    }
}
