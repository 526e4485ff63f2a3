package tasks

import album.model.FolderMediaItem
import logging.LoggerRegistry

/**
 * Background step after a picker reloaded its folders. Kind 3 records how many folders and media
 * the album picker now shows.
 */
class FolderTask(val kind: Int, val folders: List<FolderMediaItem>?) : Runnable {

    override fun run() {
        val list = folders ?: return
        LoggerRegistry.debug { "AlbumSelectedTT:: loadFolders: folders: ${list.size}, media: ${list.sumOf { it.curMediaList.size }}" }
    }
}
