package album.adapter

import album.model.FolderMediaItem

/**
 * Told which folder row of a FolderListAdapter in mode 0 was tapped.
 */
fun interface FolderClickListener {

    fun onFolderClick(folder: FolderMediaItem)
}
