/*
 * Holds the media of the ".All" folder from MediaCache and serves it as date-grouped lists for
 * each media type, each kept in a raw and a sorted form. Lists are built on first read and cached,
 * and loadFolderData and deleteMediaList clear all six caches so the next read rebuilds them. Sort
 * and column settings come from AppPrefs at construction, and the folder's own sort settings then
 * replace the sort values. Two FolderSortObserver instances watch MediaCache and RuleSettings
 * while the model lives.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.helper.MediaHelper
import app.rules.MediaCache
import app.rules.RuleSettings
import app.rules.SpanCount
import app.storage2.AppPrefs
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import home.HomeItemBean

class MediaDataViewModel : ViewModel() {

    /**
     * Read from the AppPrefs key is_base_date, defaulting to true, and passed to every sort as its
     * last argument.
     */
    var isBaseDate: Boolean
    /**
     * Mapped from show_columns: 2 gives NUM_2, 4 gives NUM_4, and any other stored value, such as
     * 5 or the default 3, gives NUM_3.
     */
    var columnMode: SpanCount
    /**
     * The defaults 3 and -1 hold only until loadFolderData finds the ".All" folder, which replaces
     * both with that folder's result values.
     */
    var sortType: Int = 3
    var sortDirection: Int = -1
    var folderData: FolderData? = null

    /**
     * Null and empty both mean not built yet, so a type whose list builds empty is rebuilt on
     * every read.
     */
    var allMedia: ArrayList<HomeItemBean>? = null
    var imageMedia: ArrayList<HomeItemBean>? = null
    var videoMedia: ArrayList<HomeItemBean>? = null
    var sortedAllMedia: ArrayList<HomeItemBean>? = null
    var sortedImageMedia: ArrayList<HomeItemBean>? = null
    var sortedVideoMedia: ArrayList<HomeItemBean>? = null

    /**
     * Receives the ".All" folder's raw media list each time loadFolderData finds that folder.
     */
    val mediaLiveData = androidx.lifecycle.C_2<List<MediaData>>()
    /**
     * Type 0 is registered with the folder notifier and type 1 with the rules cache. Both are
     * removed in onCleared, so those notifiers stop referencing this model once it is cleared.
     */
    private val folderObserver = FolderSortObserver(this, 0)
    private val cacheObserver = FolderSortObserver(this, 1)

    init {
        isBaseDate = AppPrefs.get(true, "is_base_date")
        sortType = 3
        sortDirection = -1
        val columnValue = AppPrefs.getPref(3, "show_columns")
        columnMode = when (columnValue) {
            2 -> SpanCount.NUM_2
            4 -> SpanCount.NUM_4
            else -> SpanCount.NUM_3
        }

        // Runs after the prefs are read, so a folder found here overrides the sortType and
        // sortDirection defaults set just above.
        loadFolderData()

        LoggerRegistry.logger.d { "MediaDataManagerTT:: init: allFolderData: " + folderData }
        MediaCache.folderNotifier.w(folderObserver)
        RuleSettings.cache.w(cacheObserver)
    }

    override fun onCleared() {
        MediaCache.folderNotifier.removeObserver(folderObserver)
        RuleSettings.cache.removeObserver(cacheObserver)
        super.onCleared()
    }

    fun getRawMediaList(mediaType: MediaGroupType): ArrayList<HomeItemBean>? {
        // Any type other than ALBUMS or PHOTOS falls to the last branch and shares the videoMedia
        // cache.
        if (mediaType == MediaGroupType.ALBUMS) {
            LogDispatcher.d { "MediaDataManager:getRawMediaList: cached allMedia: " + allMedia }
            if (allMedia == null || allMedia!!.isEmpty()) {
                allMedia = MediaHelper.buildDateGroupedMediaItems(folderData?.mediaList, mediaType)
            }
            LogDispatcher.d { "MediaDataManager:getRawMediaList: allMedia: " + allMedia }
            return allMedia
        } else if (mediaType == MediaGroupType.PHOTOS) {
            if (imageMedia == null || imageMedia!!.isEmpty()) {
                imageMedia = MediaHelper.buildDateGroupedMediaItems(folderData?.mediaList, mediaType)
            }
            return imageMedia
        } else {
            if (videoMedia == null || videoMedia!!.isEmpty()) {
                videoMedia = MediaHelper.buildDateGroupedMediaItems(folderData?.mediaList, mediaType)
            }
            return videoMedia
        }
    }

    fun getSortedMediaList(mediaType: MediaGroupType): ArrayList<HomeItemBean>? {
        if (mediaType == MediaGroupType.ALBUMS) {
            LogDispatcher.d { "MediaDataManager:getSortedMediaList: cached sortedAllMedia: " + sortedAllMedia }
            if (sortedAllMedia == null || sortedAllMedia!!.isEmpty()) {
                // The sorted list is derived from the raw list of the same type, which is built
                // first if needed. For example, the first PHOTOS request builds imageMedia and
                // then sortedImageMedia from it, and later requests return the cached sorted list.
                val rawAllMedia = getRawMediaList(mediaType)!!
                sortedAllMedia = MediaHelper.sortAlbumListByDate(sortType, sortDirection, rawAllMedia, isBaseDate)
            }
            LogDispatcher.d { "MediaDataManager:getSortedMediaList: sortedAllMedia: " + sortedAllMedia }
            return sortedAllMedia
        } else if (mediaType == MediaGroupType.PHOTOS) {
            if (sortedImageMedia == null || sortedImageMedia!!.isEmpty()) {
                val rawAllMedia = getRawMediaList(mediaType)!!
                sortedImageMedia = MediaHelper.sortAlbumListByDate(sortType, sortDirection, rawAllMedia, isBaseDate)
            }
            return sortedImageMedia
        } else {
            if (sortedVideoMedia == null || sortedVideoMedia!!.isEmpty()) {
                val rawAllMedia = getRawMediaList(mediaType)!!
                sortedVideoMedia = MediaHelper.sortAlbumListByDate(sortType, sortDirection, rawAllMedia, isBaseDate)
            }
            return sortedVideoMedia
        }
    }

    fun loadFolderData() {
        val allFolderData = MediaCache.folderMap[".All"]
        LoggerRegistry.logger.d { "MediaDataManagerTT:: onFolderListListener: allFolderData: " + allFolderData }
        // If ".All" is missing, the method changes nothing: the old folder, caches and sort
        // settings stay as they were.
        if (allFolderData != null) {
            // 查找到了最新的数据之后, 此时应该更新所有的缓存数据
            allMedia = null
            imageMedia = null
            videoMedia = null
            sortedImageMedia = null
            sortedAllMedia = null
            sortedVideoMedia = null

            folderData = allFolderData
            LogDispatcher.d { "MediaDataManagerTT:: onFolderListListener: imageFolderData: " + allFolderData }
            sortType = folderData!!.getResultSortType()
            sortDirection = folderData!!.getResultSortDirect()

            LoggerRegistry.logger.d { "MediaDataManagerTT:: onFolderListListener: dataChangeListener.postValue" }
            mediaLiveData.i(allFolderData.mediaList)
        }
    }

    /**
     * Drops the given media from the ".All" folder this model holds and clears every cached
     * list, so the next read rebuilds without them.
     */
    fun deleteMediaList(list: ArrayList<MediaData>) {
        // With folderData null nothing is removed, but the caches are still cleared. Converting
        // the list to a set makes each membership check inside removeAll a hash lookup.
        // mediaLiveData is not updated by this method.
        folderData?.mediaList?.removeAll(list.toSet())
        allMedia = null
        imageMedia = null
        videoMedia = null
        sortedAllMedia = null
        sortedImageMedia = null
        sortedVideoMedia = null
    }
}
