package album.viewmodel

import album.model.FolderMediaItem
import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel
import app.callbacks.LiveDataObserver
import app.rules.MediaCache
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/**
 * Holds the folders of the media cache for the album pickers. Each change of the cache's folder
 * list is handed to submitList, which posts the new list to folderUpdates.
 */
class AlbumViewModel : ViewModel() {

    /** The folders last handed on by the cache, or null before the first list. */
    var folderList: ArrayList<FolderData>? = null

    /** Carries each new folder list to the screens that observe it. */
    val folderUpdates = C_2<Any?>()

    private val folderObserver = LiveDataObserver(this, 8)

    init {
        folderList = MediaCache.getAllFolders()
        MediaCache.folderNotifier.observeForever(folderObserver)
    }

    fun submitList(list: ArrayList<Any?>) {
        folderList = ArrayList(list.filterIsInstance<FolderData>())
        folderUpdates.i(list)
    }

    /**
     * The folders paired with their media of chooseType: 1 images, 2 videos, any other value
     * both. Folders with no such media are left out, except the all-media folder. needLimit
     * is passed on by the pickers and does not change the list here.
     */
    fun loadFolderItems(chooseType: Int, needLimit: Boolean): List<FolderMediaItem>? {
        val folders = folderList ?: return null
        val items = ArrayList<FolderMediaItem>()
        for (folder in folders) {
            val media = ArrayList<MediaData>()
            folder.mediaList?.let { list ->
                synchronized(list) {
                    for (data in list) {
                        if (chooseType == 1 && !data.isImage || chooseType == 2 && !data.isVideo) continue
                        media.add(data)
                    }
                }
            }
            if (media.isEmpty() && !folder.isAllFolder) continue
            items.add(FolderMediaItem(folder, media))
        }
        return items
    }

    /**
     * The folders of mediaType as in loadFolderItems; force first reads the cache's folders
     * again.
     */
    fun loadAlbums(mediaType: Int, force: Boolean): List<FolderMediaItem>? {
        if (force || folderList == null) {
            folderList = MediaCache.getAllFolders()
        }
        return loadFolderItems(mediaType, false)
    }

    override fun onCleared() {
        MediaCache.folderNotifier.removeObserver(folderObserver)
        super.onCleared()
    }
}
