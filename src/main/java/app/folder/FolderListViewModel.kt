/*
 * Keeps a sorted copy of the media folders from MediaCache, without the .All entry, together with
 * the sort type, direction and column count restored from AppPrefs. init reads those preferences,
 * builds the first list and then registers folderObserver on MediaCache.folderNotifier, and
 * onCleared removes that observer. sortFolderList orders a list with pinned (isSetTop) folders
 * first and writes the chosen sort back to preferences. searchFolders filters the stored list by
 * folder id.
 */
package app.folder

import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel
import app.callbacks.LiveDataObserver
import app.rules.MediaCache
import app.rules.SpanCount
import app.storage2.AppPrefs
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData
import logging.LoggerRegistry
import java.util.regex.Pattern

class FolderListViewModel : ViewModel() {
    /**
     * Replaced by a new list on each refreshAllFolderList call; searchFolders reads from it.
     */
    var allFolderList: ArrayList<FolderData?>? = null
    val folderLiveData = C_2<ArrayList<FolderData?>>()
    var folderType: Int = 0
    var folderDirection: Int = 0
    var columnCount: SpanCount = SpanCount.NUM_3
    private val folderObserver = LiveDataObserver(this, 1)

    init {
        // The preference defaults are 3 for sort type, -1 for direction and 2 for columns. A
        // stored column value of 2 or 4 picks that span count and anything else gives NUM_3, so
        // the default of 2 gives NUM_2.
        folderType =
            AppPrefs.getPref(3, "rule_folder_type_tag") as Int
        folderDirection =
            AppPrefs.getPref(-1, "rule_folder_direct_tag") as Int
        val prefColumnCount = AppPrefs.getPref(2, "show_folder_columns") as Int
        when(prefColumnCount){
            2->
                columnCount = SpanCount.NUM_2
            4->
                columnCount=SpanCount.NUM_4
            else->
                columnCount=SpanCount.NUM_3
        }

        // The message is built only when the root registry and at least one dispatcher have
        // loggers; the same pattern recurs below.
        if (LoggerRegistry.root.hasLoggers()) {
            // Log message.
            var message: String? = null
            for (dispatcher in LoggerRegistry.dispatchers) {
                if (message == null && dispatcher.hasLoggers()) {
                    message = "MediaViewModelTT:: init: "
                }
                dispatcher.log(android.util.Log.DEBUG, message, null)
            }
        }

        // Seeds the list straight from the cache, using the sort type and direction just read.
        refreshAllFolderList(MediaCache.getAllFolders())
        if (LoggerRegistry.root.hasLoggers()) {
            // Log message.
            var message: String? = null
            for (dispatcher in LoggerRegistry.dispatchers) {
                if (message == null && dispatcher.hasLoggers()) {
                    message = "MediaViewModelTT:: init: allFolderList: " + allFolderList
                }
                dispatcher.log(android.util.Log.DEBUG, message, null)
            }
        }
        MediaCache.folderNotifier.observeForever(folderObserver)
    }

    fun refreshAllFolderList(folderList: List<*>) {
        if (LoggerRegistry.root.hasLoggers()) {
            // Log message.
            var message: String? = null
            for (dispatcher in LoggerRegistry.dispatchers) {
                if (message == null && dispatcher.hasLoggers()) {
                    message = "MediaViewModelTT:: refreshAllFolderList: "
                }
                dispatcher.log(android.util.Log.DEBUG, message, null)
            }
        }
        // The .All entry is looked up in folderMap and removed by equality from the copy, so the
        // caller's list is left unchanged.
        val all =
            MediaCache.folderMap[".All"]
        @Suppress("UNCHECKED_CAST")
        val all_folder = ArrayList<FolderData?>(folderList as List<FolderData?>)
        if (all != null) {
            all_folder.remove(all)
        }
        // force is true, so the list is sorted even when type and direction are unchanged; this
        // call also writes both values back to AppPrefs.
        sortFolderList(folderType, folderDirection, all_folder, true)
        allFolderList = all_folder

        allFolderList?.forEach {
            if (LoggerRegistry.root.hasLoggers()) {
                // Log message.
                var message: String? = null
                for (dispatcher in LoggerRegistry.dispatchers) {
                    if (message == null && dispatcher.hasLoggers()) {
                        message = "onFolderListChangedListener: folderData: " + it
                    }
                    dispatcher.log(android.util.Log.DEBUG, message, null)
                }
            }
        }
    }

    /**
     * The registration made in init is not tied to any lifecycle, so it is undone here; otherwise
     * the notifier would keep holding this ViewModel's observer after the ViewModel is cleared.
     */
    override fun onCleared() {
        MediaCache.folderNotifier.removeObserver(folderObserver)
        super.onCleared()
    }

    /**
     * A null or empty search returns allFolderList itself, not a copy; otherwise it returns a new
     * filtered list, or null when allFolderList is null. Quoting means a search for a.b matches
     * only that literal text, not axb.
     */
    fun searchFolders(search: String?): List<FolderData?>? {
        return if (!search.isNullOrEmpty()) {
            // Case-insensitive literal match on the folder id
            val pattern =
                Pattern.compile("(?i)" + Pattern.quote(search))
            allFolderList?.filterTo(ArrayList<FolderData?>()) {
                pattern.matcher(it!!.folderId).find()
            }
        } else {
            allFolderList
        }
    }

    /**
     * Preferences are written on every call, even when no sort follows. Sorting happens only for a
     * non-null list, and only when force is set, when the type or direction differs from the
     * stored fields, or when sortType is 6.
     */
    fun sortFolderList(sortType: Int, direction: Int, folderDatas: ArrayList<FolderData?>?, force: Boolean) {
        AppPrefs.putPref(sortType, "rule_folder_type_tag")
        AppPrefs.putPref(direction, "rule_folder_direct_tag")
        LoggerRegistry.root
            .logDebugLazy(SortLogFunction(sortType, direction, force, folderDatas, 0))
        if (folderDatas != null && (force || folderType != sortType || sortType == 6 || folderDirection != direction)) {
            this.folderType = sortType
            this.folderDirection = direction

            // Pinned folders are split off and sorted separately, then written back ahead of the
            // rest, so they stay first whatever the order. For example, with F2 pinned and F1, F3
            // unpinned, the result is F2 followed by F1 and F3 in their sorted order.
            val topFolderLd = folderDatas.filter { fd ->
                fd!!.isSetTop
            }
            val setTopFolderList =  ArrayList(topFolderLd)

            if (setTopFolderList.isEmpty()) {
                B_2.S(folderDatas, sortType, direction)
            } else {
                val restFolderLd =  folderDatas.filter { fd ->
                    !fd!!.isSetTop
                }
                val restFolderList =ArrayList(restFolderLd)
                B_2.S(setTopFolderList, sortType, direction)
                B_2.S(restFolderList, sortType, direction)
                // The list is cleared and refilled rather than replaced, so callers holding
                // folderDatas see the new order.
                folderDatas.clear()
                folderDatas.addAll(setTopFolderList)
                folderDatas.addAll(restFolderList)
            }
            if (LoggerRegistry.root.hasLoggers()) {
                // Log message.
                var message: String? = null
                for (dispatcher in LoggerRegistry.dispatchers) {
                    if (message == null && dispatcher.hasLoggers()) {
                        message = "MediaViewModelTT:: sortFolderList: " + "start => "
                    }
                    dispatcher.log(android.util.Log.DEBUG, message, null)
                }
            }

        }
    }

}
