/*
 * Holds the secret screen's folder list in memory and keeps the sort type, direction and column
 * count in AppPrefs. On creation it loads the folders from MediaFolderManager and drops the one
 * returned by getSecretFolder. It then orders them through sortFolderList, which puts pinned
 * (isSetTop) folders ahead of the rest, and registers folderObserver with mediaUpdater. onCleared
 * removes that observer. Sort settings are saved on every sortFolderList call, even when nothing
 * is reordered.
 */
package secret.folder.ui

import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel

import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData

import app.callbacks.LiveDataObserver

import app.rules.SpanCount as Columns

import logging.LoggerRegistry.d as appLog
import logging.LoggerRegistry.logger

import app.media.folder2.MediaFolderManager

import app.storage2.AppPrefs

import sorting.SortLogMessage

import java.util.ArrayList

class SecretFolderViewModel : ViewModel()
{
    /**
     * Null until the first refresh. Readers treat null as an empty list.
     */
    var allFolders: ArrayList<FolderData>? = null
    val folderLiveData = C_2<ArrayList<FolderData>>()
    private val folderObserver = LiveDataObserver(this, 13)
    /**
     * Falls back to 3 for the type and -1 for the direction when nothing is saved.
     */
    var folderType = AppPrefs.getPref(3, "secret_folder_type_tag") as Int
    var folderDirect = AppPrefs.getPref(-1, "secret_folder_direct_tag") as Int

    /**
     * A saved 2 maps to NUM_2 and a saved 4 to NUM_4. Any other value, such as 5, falls back to
     * NUM_3. The initial value does not pass through the setter.
     */
    var columns = when (AppPrefs.getPref(2, "secret_folder_columns") as Int)
    {
        2 -> Columns.NUM_2
        4 -> Columns.NUM_4
        else -> Columns.NUM_3
    }
        set(value)
        {
            // The count is saved before the field changes.
            AppPrefs.putPref(value.count, "secret_folder_columns")
            field = value
        }

    init
    {
        appLog { "SecretFolderViewModelTT:: init: " }
        refreshAllFolderList(MediaFolderManager.instance.getFolderList(false) as ArrayList<FolderData>)
        appLog { "SecretFolderViewModelTT:: init: allFolderList: $allFolders" }

        /**
         * 监听相册列表数据是否发生改变，并更新列表
         */
        MediaFolderManager.mediaUpdater.w(folderObserver)
    }

    override fun onCleared()
    {
        MediaFolderManager.mediaUpdater.removeObserver(folderObserver)
        super.onCleared()
    }

    fun refreshAllFolderList(list: ArrayList<FolderData>)
    {
        appLog { "SecretFolderViewModelTT:: refreshAllFolderList: " }
        // Works on a copy, so the caller's list is left unchanged.
        val folderList = ArrayList<FolderData>(list)
        val currentAddressee = MediaFolderManager.getSecretFolder()
        if (currentAddressee != null)
        {
            folderList.remove(currentAddressee)
        }
        // force is true, so the current settings are always applied.
        sortFolderList(folderType, folderDirect, folderList, true)
        allFolders = folderList
        folderList.forEach {
            appLog { "onFolderListChangedListener: folderData: $it" }
        }
    }

    /**
     * 相册列表排序
     */
    fun sortFolderList(folderType: Int, direct: Int, folderList: ArrayList<FolderData>?, force: Boolean)
    {
        // Both settings are saved before any checks, including when folderList is null.
        AppPrefs.putPref(folderType, "secret_folder_type_tag")
        AppPrefs.putPref(direct, "secret_folder_direct_tag")
        logger.lazyLog(SortLogMessage(folderType, direct, force, folderList, 1))

        // The list is reordered when force is set, when the type or direction changed, or always
        // for type 6. A null list only saves the prefs.
        if (folderList != null && (force || this.folderType != folderType || folderType == 6 || this.folderDirect != direct))
        {
            // The fields change only when a reorder actually happens.
            this.folderType = folderType
            this.folderDirect = direct
            /*
             * 置顶
             */
            var topList = folderList.filter { item -> item.isSetTop } as ArrayList<FolderData>
            var normalList = folderList.filter { item -> !item.isSetTop }
            val topSortList = ArrayList<FolderData>(topList)
            if (topSortList.isNullOrEmpty())
            {
                // With no pinned folders, the whole list is passed to B_2.S with the chosen type
                // and direction.
                B_2.S(folderList, folderType, direct)
            }
            else
            {
                val normalSortList = ArrayList<FolderData>(normalList)
                B_2.S(topSortList, folderType, direct)
                B_2.S(normalSortList, folderType, direct)
                // Writes back into the caller's list, pinned group first. For example, [X, P1, Y,
                // P2] with P pinned ends as P1 and P2, then X and Y, each group in the order B_2.S
                // leaves it.
                folderList.clear()
                folderList.addAll(topSortList)
                folderList.addAll(normalSortList)
            }
            appLog { "SecretFolderViewModelTT:: sortFolderList: start => " }
        }
    }
}
