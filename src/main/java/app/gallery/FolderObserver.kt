/*
 * Turns folder and setting updates into cache resets on a FolderViewModel. Kind 0 reloads the
 * secret folder from MediaFolderManager, clears every cached list, takes the folder's result sort
 * and reposts its media list. Any other kind only rechecks the sort of the folderData it already
 * holds, and on a change clears just the sorted caches and reposts. Either way, readers of
 * liveData rebuild the cleared lists through loadMedia and getSortedMedia.
 */
package app.gallery

import androidx.lifecycle.Observer
import logging.LoggerRegistry
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.MediaData

// kind 0 reacts to folder list updates, any other kind to sort setting changes
class FolderObserver(
    val viewModel: FolderViewModel,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as java.util.ArrayList<MediaData>
                val allFolderData = MediaFolderManager.getSecretFolder()
                LoggerRegistry.dispatcher.debug { "SecretAllViewModelTT:: onFolderListListener: allFolderData: $allFolderData" }
                // When getSecretFolder returns null nothing is cleared or posted, so the view
                // model keeps its previous lists.
                allFolderData?.let {
                    with(viewModel) {
                        albums = null
                        images = null
                        videos = null
                        sortedAlbums = null
                        sortedImages = null
                        sortedVideos = null
                        folderData = it
                        LoggerRegistry.dispatcher.debugLazy { "SecretAllViewModelTT:: onFolderListListener: folderData: $it" }
                        sortType = it.getResultSortType()
                        sortDirect = it.getResultSortDirect()
                        LoggerRegistry.dispatcher.debug { "SecretAllViewModelTT:: onFolderListListener: dataChangeListener.postValue" }
                        liveData.postValue(it.mediaList)
                    }
                }
            }

            else -> {
                value as Boolean
                with(viewModel) {
                    folderData?.let {
                        val sType = it.getResultSortType()
                        val sDir = it.getResultSortDirect()
                        // Comparing before clearing means an update that leaves this folder's sort
                        // unchanged posts nothing, e.g. type 3 and direction -1 both still
                        // matching keep the sorted caches.
                        if (sortType != sType || sortDirect != sDir) {
                            sortType = sType
                            sortDirect = sDir
                            sortedAlbums = null
                            sortedImages = null
                            sortedVideos = null
                            liveData.postValue(it.mediaList)
                        }
                    }
                }
            }
        }
    }
}
