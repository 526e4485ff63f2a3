package album.adapter

import album.model.FolderMediaItem

/**
 * Told which folder of the list was chosen.
 */
fun interface FolderListener {
    fun onFolderSelected(item: FolderMediaItem)
}
