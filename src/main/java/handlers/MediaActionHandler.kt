package handlers

import album.adapter.FolderClickListener
import album.model.FolderMediaItem
import com.brisafen.album.AlbumRepeatActivity

/**
 * Folder rows of the repeat picker: the tapped folder becomes current, its media fill the grid and
 * the folder list closes.
 */
class MediaActionHandler(val activity: AlbumRepeatActivity, val kind: Int) : FolderClickListener {

    override fun onFolderClick(folder: FolderMediaItem) {
        activity.currentFolder = folder
        activity.refreshMediaItems()
        activity.setChooseMode(false)
    }
}
