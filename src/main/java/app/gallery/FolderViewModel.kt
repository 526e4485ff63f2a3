/*
 * Holds the secret folder and lazily built raw and sorted lists for albums, images and videos. Raw
 * lists come from MediaHelper.buildDateGroupedFolders over folderData's media. Sorted lists come
 * from MediaHelper.sortFolderListByDate over those raw lists, and getSortedMedia calls loadMedia
 * to fill a missing raw list first. FolderObserver sets these caches to null and posts liveData,
 * and the next call rebuilds them. An empty list counts as missing, so it is rebuilt on every
 * call. Both observers are added in init and removed in onCleared.
 */
package app.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.LoggerRegistry
import app.media.folder2.MediaFolderManager
import app.media.helper.MediaHelper
import app.rules.SpanCount
import app.rules.RuleSettings
import app.storage2.AppPrefs
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import home.HomeItemBean

class FolderViewModel : ViewModel() {
    var images: ArrayList<HomeItemBean>? = null
    var videos: ArrayList<HomeItemBean>? = null
    @JvmField
    var albums: ArrayList<HomeItemBean>? = null
    var sortedAlbums: ArrayList<HomeItemBean>? = null
    var sortedImages: ArrayList<HomeItemBean>? = null
    var sortedVideos: ArrayList<HomeItemBean>? = null
    /**
     * FolderObserver posts the folder's media list here with postValue, so observers get it on the
     * main thread even when it is posted from another thread.
     */
    val liveData = MutableLiveData<List<MediaData>?>()
    var sortByDate: Boolean = false
    @JvmField
    var sortType: Int = 0
    var sortDirect: Int = 0
    var showColumns: SpanCount = SpanCount.NUM_3
    @JvmField
    var folderData: FolderData? = null
    val folderObserver = FolderObserver(this, 0)
    val bufferObserver = FolderObserver(this, 1)

    init {
        sortByDate = AppPrefs.get(true, "secret_is_base_date")
        // The sort starts at type 3, direction -1 whatever the folder holds; FolderObserver
        // replaces these with the folder's result sort when it differs.
        sortType = 3
        sortDirect = -1
        // Any stored column count other than 2 or 4, including the default 3, maps to
        // SpanCount.NUM_3.
        val showColumnPref = AppPrefs.getPref(3, "secret_show_columns")
        showColumns = when (showColumnPref) {
            2 -> SpanCount.NUM_2
            4 -> SpanCount.NUM_4
            3 -> SpanCount.NUM_3
            else -> SpanCount.NUM_3
        }
        // folderData can stay null here, and loadMedia then passes a null media list to
        // buildDateGroupedFolders.
        folderData = MediaFolderManager.getSecretFolder()
        LoggerRegistry.dispatcher.debug { "SecretAllViewModelTT:: init: allFolderData: $folderData" }
        // Both observers are created with this view model and removed in onCleared. Kind 0 follows
        // folder updates and kind 1 follows RuleSettings.cache.
        MediaFolderManager.mediaUpdater.w(folderObserver)
        RuleSettings.cache.w(bufferObserver)
    }

    /**
     * Removes both observers from the sources they were added to in init, so neither keeps calling
     * into this view model after it is cleared.
     */
    override fun onCleared() {
        MediaFolderManager.mediaUpdater.removeObserver(folderObserver)
        RuleSettings.cache.removeObserver(bufferObserver)
        super.onCleared()
    }

    /**
     * Returns the cached raw list for the kind or builds it; the AlbumType ordinal picks the
     * MediaTab at the same ordinal, so both enums must keep their entries in matching order.
     */
    fun loadMedia(mediaType: AlbumType): ArrayList<HomeItemBean>? {
        return when (mediaType) {
            AlbumType.ALBUM -> {
                albums.let {
                    LoggerRegistry.dispatcher.debugLazy { "SecretAllViewModelTT:: getAlbumList" }
                    // isNullOrEmpty means an empty result is never kept as a cache hit and is
                    // rebuilt on each call.
                    if (it.isNullOrEmpty()) {
                        LoggerRegistry.dispatcher.debugLazy { "SecretAllViewModelTT:: getAlbumList: albumList == null || albumList.isEmpty" }
                        val list = MediaHelper.buildDateGroupedFolders(folderData?.mediaList, MediaTab.values()[mediaType.ordinal])
                        LoggerRegistry.dispatcher.debug { "SecretAllViewModelTT:: getAlbumList: list: $list" }
                        albums = list
                        albums
                    } else it
                }.also {
                    LoggerRegistry.dispatcher.debugLazy { "SecretAllViewModelTT:: getAlbumList ####" }
                }
            }

            AlbumType.IMAGE -> {
                images.let {
                    if (it.isNullOrEmpty()) {
                        images =
                            MediaHelper.buildDateGroupedFolders(
                                folderData?.mediaList,
                                MediaTab.values()[mediaType.ordinal]
                            )
                        images
                    } else
                        it
                }
            }

            AlbumType.VIDEO -> {
                videos.let {
                    if (it.isNullOrEmpty()) {
                        videos =
                            MediaHelper.buildDateGroupedFolders(folderData?.mediaList, MediaTab.values()[mediaType.ordinal])
                        videos
                    } else
                        it
                }
            }
        }
    }

    /**
     * Sorting uses the current sortType, sortDirect and sortByDate; when only the sorted fields
     * are cleared, as on a sort change, the raw list is reused. The !! requires loadMedia to
     * return non-null.
     */
    fun getSortedMedia(
        mediaType: AlbumType
    ): ArrayList<HomeItemBean>? {
        return when (mediaType) {
            AlbumType.ALBUM -> {
                sortedAlbums.let {
                    LoggerRegistry.dispatcher.debugLazy { "SecretAllViewModelTT:: getSortedMedia: sortedAlbums" }
                    if (it.isNullOrEmpty()) {
                        val list = loadMedia(mediaType)
                        sortedAlbums =
                            MediaHelper.sortFolderListByDate(sortType, sortDirect, list!!, sortByDate)
                        sortedAlbums
                    } else
                        it
                }.also {
                    LoggerRegistry.dispatcher.debugLazy { "SecretAllViewModelTT:: getSortedMedia: sortedAlbums ####" }
                }
            }

            AlbumType.IMAGE -> {
                sortedImages.let {
                    if (it.isNullOrEmpty()) {
                        val list = loadMedia(mediaType)
                        sortedImages =
                            MediaHelper.sortFolderListByDate(sortType, sortDirect, list!!, sortByDate)
                        sortedImages
                    } else
                        it
                }
            }

            AlbumType.VIDEO -> {
                sortedVideos.let {
                    if (it.isNullOrEmpty()) {
                        val list = loadMedia(mediaType)
                        sortedVideos =
                            MediaHelper.sortFolderListByDate(sortType, sortDirect, list!!, sortByDate)
                        sortedVideos
                    } else
                        it
                }
            }
        }
    }
}
