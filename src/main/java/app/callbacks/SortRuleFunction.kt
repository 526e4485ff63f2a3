/*
 * Serves as one four-argument callback whose behaviour is fixed by the kind given at construction.
 * Kinds 0, 2, 4 and the default branch apply a sort choice to a media screen: type, direction, a
 * base-date flag and whether the rule belongs to the current folder. They record the rule on the
 * folder or globally, drop cached sorted lists when the result changed, and then reload the
 * screen's adapter. Kinds 1 and 5 re-sort folder lists, and kind 3 builds a SQLiteCursor after
 * binding the target query's arguments. Only kind 3 returns a cursor; every other kind returns
 * Unit.
 */
package app.callbacks

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.rules.MediaCache
import app.rules.RuleSettings
import app.sqlite.SqliteProgramWrapper
import app.storage2.AppPrefs
import app.gallery.dialog.ListMessageSupplier
import app.gallery.SecretAlbumController
import com.brisafen.common.media.data.FolderData
import com.brisafen.home.ui.medialist.MediaListActivity
import app.media.folder2.MediaFolderManager
import app.collage.log.LogMessage
import androidx.sqlite.db.SupportSQLiteQuery as BindableQuery
import app.folder.HomeMediaPanel
import logging.LoggerRegistry
import secret.folder.ui.FolderListController
import kotlin.jvm.functions.Function4

/**
 * Callers must pair kind with the matching target class and argument types, because each branch
 * casts without checking.
 */
class SortRuleFunction(private val target: Any, private val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(a1: Any?, a2: Any?, a3: Any?, a4: Any?): Any? {
        when (kind) {
            0 -> {
                val type = a1 as Int
                val direct = a2 as Int
                val isBaseDate = a3 as Boolean
                val ignoreFolder = a4 as Boolean
                val owner = target as HomeMediaController
                val viewModel = owner.getViewModel()
                viewModel.folderData?.let {
                    // When ignoreFolder is true, the rule is stored on this folder and the folder
                    // is marked as owning it; when false, that mark is cleared and the global rule
                    // in RuleSettings changes instead.
                    if (ignoreFolder) {
                        it.isOwnerRule = true
                        it.sortRule = type
                        it.sortDirect = direct
                    } else {
                        it.isOwnerRule = false
                        RuleSettings.updateRules(type, direct)
                    }
                    MediaCache.saveFolder(it)
                    // These are read after the rule was written, so despite their names they give
                    // the folder's effective sort now in force.
                    val oldType = it.getResultSortType()
                    val oldDirect = it.getResultSortDirect()
                    // Caches are dropped when the effective type or direction differs from what
                    // the view model last used, when the base-date flag changed, or always when
                    // the type is 6. For example, if the view model is at type 2 ascending, the
                    // folder resolves to type 2 ascending and base date is unchanged, nothing is
                    // reset and the existing sorted lists stay.
                    if ((viewModel.sortType != oldType || oldType == 6) || (viewModel.sortDirection != oldDirect || viewModel.isBaseDate != isBaseDate)) {
                        // The view model takes the requested type and direction, not the resolved
                        // ones.
                        viewModel.sortType = type
                        viewModel.sortDirection = direct
                        viewModel.isBaseDate = isBaseDate
                        AppPrefs.putPref(isBaseDate, "is_base_date")
                        // All three sorted lists are cleared, whichever display type is showing.
                        viewModel.sortedAllMedia = null
                        viewModel.sortedImageMedia = null
                        viewModel.sortedVideoMedia = null
                        if (!ignoreFolder) {
                            RuleSettings.cache.x(true)
                        }
                    }
                }
                // This reload runs even when folderData is null or nothing was reset, and the
                // adapter receives a new ArrayList rather than the view model's list.
                val sortedMediaList = owner.getViewModel().getSortedMediaList(owner.displayType)
                owner.mediaGridAdapter?.setDataList(ArrayList(sortedMediaList))
                // The third MenuAction argument tags the screen: 0 here, and 1, 2 and 3 in the
                // other sort branches.
                LoggerRegistry.logger.debug(MenuAction(type, direct, 0, isBaseDate, ignoreFolder))
            }
            1 -> {
                val type = a1 as Int
                val direct = a2 as Int
                a3 as Boolean
                a4 as Boolean
                val owner = target as HomeMediaPanel
                // Only type and direction affect the folder sort, but the two Boolean arguments
                // are still cast, so they must be Booleans.
                owner.getViewModel().sortFolderList(type, direct, owner.getViewModel().allFolderList, false)
                owner.refreshData()
            }
            2 -> {
                val type = a1 as Int
                val direct = a2 as Int
                val isBaseDate = a3 as Boolean
                val ignoreFolder = a4 as Boolean
                val owner = target as MediaListActivity
                val viewModel = owner.getViewModel()
                val baseDateChanged = viewModel.isBaseDate != isBaseDate
                // Whether to reset is left to the folder's canScrollHorizontally, given the
                // requested rule and whether the base-date flag changed; a null folder counts as
                // false and leaves the caches untouched.
                if (viewModel.folder?.canScrollHorizontally(type, direct, baseDateChanged, ignoreFolder) ?: false) {
                    if (baseDateChanged) {
                        viewModel.isBaseDate = isBaseDate
                        AppPrefs.putPref(isBaseDate, "media_list_is_base_date")
                    }
                    viewModel.sortedAlbums = null
                    if (!ignoreFolder) {
                        RuleSettings.cache.x(true)
                    }
                }
                // The album list is reloaded and copied into the adapter whether or not anything
                // was reset; ListMessageSupplier is tagged 1 for this screen.
                val albums = owner.getViewModel().getAlbums()
                owner.adapter?.let { adapter ->
                    val newItems = ArrayList(albums)
                    LoggerRegistry.logger.debug(ListMessageSupplier(1, newItems))
                    adapter.items = newItems
                    adapter.notifyDataSetChanged()
                }
                LoggerRegistry.logger.debug(MenuAction(type, direct, 1, isBaseDate, ignoreFolder))
            }
            3 -> {
                // Kind 3 takes the arguments of SQLiteDatabase.CursorFactory.newCursor: the target
                // query binds its arguments into a wrapper around the SQLiteQuery before the
                // cursor is built, and a null query throws at the !! check.
                val database = a1 as SQLiteDatabase?
                val driver = a2 as SQLiteCursorDriver?
                val editTable = a3 as String?
                val query = a4 as SQLiteQuery?
                val program = SqliteProgramWrapper(query!!)
                (target as BindableQuery).bindTo(program)
                // The cursor is returned directly, so this kind never reaches the Unit return at
                // the end.
                return SQLiteCursor(driver, editTable, query)
            }

            4 -> {
                val type = a1 as Int
                val direct = a2 as Int
                val isBaseDate = a3 as Boolean
                val ignoreFolder = a4 as Boolean
                val owner = target as SecretAlbumController
                val viewModel = owner.viewModel
                viewModel.folderData?.let {
                    // This uses the same owner-or-global split as kind 0, but the global rule is
                    // set field by field and persisted under rule_type_tag and rule_direct_tag.
                    if (ignoreFolder) {
                        it.isOwnerRule = true
                        it.sortRule = type
                        it.sortDirect = direct
                    } else {
                        it.isOwnerRule = false
                        RuleSettings.ruleType = type
                        RuleSettings.ruleDirect = direct
                        AppPrefs.putPref(type, "rule_type_tag")
                        AppPrefs.putPref(direct, "rule_direct_tag")
                    }
                    // The folder change is reported through MediaFolderManager rather than saved
                    // to MediaCache as in kind 0.
                    MediaFolderManager.notifyFolderChanged(it)
                    it.getResultSortType()
                    it.getResultSortDirect()
                    // Unlike kind 0, no comparison is made: whenever folderData exists, the
                    // requested rule is applied and all three sorted lists are cleared.
                    viewModel.sortType = type
                    viewModel.sortDirect = direct
                    viewModel.sortByDate = isBaseDate
                    AppPrefs.putPref(isBaseDate, "secret_is_base_date")
                    viewModel.sortedAlbums = null
                    viewModel.sortedImages = null
                    viewModel.sortedVideos = null
                    if (!ignoreFolder) {
                        RuleSettings.cache.x(true)
                    }
                }
                // The list is reloaded for currentAlbumType even when folderData is null, and the
                // adapter gets a copy cast to HomeItemBean items.
                val sortedMedia = owner.viewModel.getSortedMedia(owner.currentAlbumType)
                owner.adapter?.setItems(ArrayList(sortedMedia as List<home.HomeItemBean>))
                LoggerRegistry.logger.debug(MenuAction(type, direct, 2, isBaseDate, ignoreFolder))
            }

            5 -> {
                val type = a1 as Int
                val direct = a2 as Int
                a3 as Boolean
                a4 as Boolean
                val owner = target as FolderListController
                // As in kind 1, the view model's allFolders are sorted with false as the last
                // argument, and then the controller refreshes its folders.
                owner.viewModel.sortFolderList(type, direct, owner.viewModel.allFolders, false)
                owner.refreshFolders()
            }

            else -> {
                val type = a1 as Int
                val direct = a2 as Int
                val isBaseDate = a3 as Boolean
                val ignoreFolder = a4 as Boolean
                val owner = target as com.brisafen.secret.ui.folder.medialist.MediaListActivity
                val viewModel = owner.viewModel
                // This is read before isBaseDate is updated below, so it reflects the old value.
                val baseDateChanged = viewModel.isBaseDate != isBaseDate
                // Nothing is applied when folderInfo or its data is null, but the grouped list is
                // still reloaded below.
                viewModel.folderInfo?.let { folderInfo ->
                    (folderInfo.data as FolderData?)?.let { folderData ->
                        if (ignoreFolder) {
                            folderData.isOwnerRule = true
                            folderData.sortRule = type
                            folderData.sortDirect = direct
                        } else {
                            folderData.isOwnerRule = false
                            RuleSettings.ruleType = type
                            RuleSettings.ruleDirect = direct
                            AppPrefs.putPref(type, "rule_type_tag")
                            AppPrefs.putPref(direct, "rule_direct_tag")
                        }
                        MediaFolderManager.notifyFolderChanged(folderData)
                        // The global RuleSettings values are passed in to resolve the effective
                        // sort; when ignoreFolder is false, they were just updated above.
                        val oldType = folderData.getResultSortType(RuleSettings.ruleType)
                        val oldDirect = folderData.getResultSortDirect(RuleSettings.ruleDirect)
                        // For example, with base date unchanged, folderInfo at type 3 order 0 and
                        // the resolved rule at type 3 order 1, the order differs, so folderInfo
                        // takes 3 and 1 and the grouped folders are cleared. Type 6 always takes
                        // this path.
                        if (baseDateChanged || folderInfo.sortType != oldType || oldType == 6 || folderInfo.sortOrder != oldDirect) {
                            LoggerRegistry.logger.debug(LogMessage(type, direct, 11))
                            // folderInfo stores the resolved values here, whereas kind 0 stores
                            // the requested ones on its view model.
                            folderInfo.sortType = oldType
                            folderInfo.sortOrder = oldDirect
                            if (baseDateChanged) {
                                // The base-date flag is only written inside this block, so a
                                // base-date change is not stored when folderInfo or its data is
                                // null.
                                viewModel.isBaseDate = isBaseDate
                                AppPrefs.putPref(isBaseDate, "media_list_is_base_date")
                            }
                            viewModel.groupedFolders = null
                            if (!ignoreFolder) {
                                RuleSettings.cache.x(true)
                            }
                        }
                    }
                }
                // The reload and adapter swap mirror kind 2, with ListMessageSupplier tagged 6.
                val filteredList = owner.viewModel.getGroupedFolders()
                owner.mediaAdapter?.let { adapter ->
                    val newItems = ArrayList(filteredList)
                    LoggerRegistry.logger.debug(ListMessageSupplier(6, newItems))
                    adapter.items = newItems
                    adapter.notifyDataSetChanged()
                }
                LoggerRegistry.logger.debug(MenuAction(type, direct, 3, isBaseDate, ignoreFolder))
            }
        }
        return Unit
    }
}
