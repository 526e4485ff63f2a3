/*
 * Routes the media-list screen's events through one callback, where caseIndex picks the job. Case
 * 0 handles bottom-bar action codes on the adapter's selection, 1 and 3 switch between list and
 * edit mode, 2 updates the selection count, 4 runs folder menu actions by FolderAction ordinal, 5
 * checks and applies a folder rename, 9 completes a folder-select result, 8 and 7 post progress
 * and completion to the UI thread, 6 applies a column count, and any other index filters the list
 * by search text. Instances created here with indices 5 and 6 are given to dialogs, so each
 * dialog's result comes back into invoke. Moves share state on the activity: selectedItems is
 * stored before the folder picker opens and read back in case 9, together with
 * FolderCache.pendingFolder.
 */
package app.folder3

import androidx.activity.result.ActivityResult
import app.ads3.LogMessageSupplier
import cache.FolderCache
import app.callbacks.MessageSupplier
import app.callbacks.SortRuleFunction
import app.config.MediaShareHelper
import app.config.SelectActivityLauncher
import app.dispatch.MediaTask
import app.folder2.ProgressRunnable
import app.function.OneArgFunction
import app.gallery.dialog.DeleteAllSupplier
import app.gallery.dialog.ListMessageSupplier
import app.gallery.dialog.MediaListAdapter
import app.callbacks.MediaActionHandler
import app.layout.GalleryNav
import app.log.LogDispatcher
import home.HomeItemBean as MediaItem
import app.media.action.MediaActionLog
import app.media.folder2.MediaFolderManager
import app.media.helper.MediaHelper
import app.media2.FolderType
import dialog.ColumnsDialog
import dialog.FolderViewModel
import app.rules.SpanCount
import app.storage2.AppPrefs
import app.ui.dialog.CountdownDialog
import app.ui.dialog.InputDialog
import toast.ToastHelper
import app.media.MediaTaskRunnable
import com.bumptech.glide.d_2
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.R
import com.brisafen.secret.ui.folder.medialist.MediaListActivity
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException
import welcome.WelcomeLogMessage

class MediaListCallback(
    val activity: MediaListActivity,
    val caseIndex: Int
) : OneArgFunction, (Any?) -> Any? {

    /**
     * arg is cast to a different type for each caseIndex (Int, ListMode, FolderAction, String,
     * ActivityResult, Float, Boolean or SpanCount), and the wrong type throws ClassCastException.
     * Case 5 returns true or false, and every other path returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Action codes with no branch below, such as 8, do nothing.
                val action = arg as Int
                val act = activity
                val adapter: MediaListAdapter? = act.mediaAdapter
                // This snapshot is null when the adapter is null, and actions 2, 7 and 9 to 13 use
                // it, while actions 3 to 6 read adapter.selectedKeys again.
                val selectedKeys: HashSet<MediaData>? = adapter?.selectedKeys

                when (action) {
                    1 -> {
                        act.bottomBarController?.onActionDone()
                    }
                    2 -> {
                        if (selectedKeys != null) {
                            // ArrayList copies the set, so later changes to the adapter's
                            // selection do not change the list handed to the dialog.
                            val list = ArrayList(selectedKeys)
                            val recycleBin = false
                            // Passing the selection with false here differs from ordinal 8 of case
                            // 4, which passes no list with true.
                            act.showConfirmDialog(list, recycleBin)
                        }
                    }
                    3 -> {
                        if (adapter != null) {
                            val keys = adapter.selectedKeys
                            if (keys != null) {
                                val items = ArrayList(keys)
                                val countdown = act.dragController
                                // Any dialog still held in dragController is passed to d_2.F
                                // before the new one replaces it in that field.
                                if (countdown != null) {
                                    d_2.F(countdown)
                                }
                                if (items.isNotEmpty()) {
                                    val dlg = CountdownDialog(act)
                                    dlg.title = act.resources.getString(R.string.unhide_title)
                                    dlg.message = act.resources.getString(R.string.unhide_message)
                                    dlg.countdownEnd = 200
                                    // The dialog's callback receives the same snapshot that was
                                    // checked for emptiness.
                                    val listCallback1 = MediaListCallback2(0, act, items)
                                    dlg.callback = listCallback1
                                    act.dragController = dlg
                                    d_2.G(dlg)
                                } else {
                                    ToastHelper.show(act.resources.getString(R.string.com_toast_app_media_sync_complete))
                                }
                            }
                        }
                    }
                    4 -> {
                        if (adapter != null) {
                            val keys2 = adapter.selectedKeys
                            if (keys2 != null && keys2.isNotEmpty()) {
                                val itemsA = ArrayList(keys2)
                                // The selection is kept on the activity because the picker's
                                // result arrives later in case 9, which reads act.selectedItems
                                // back, and request code 1001 must match the 1001 branch there.
                                act.selectedItems = itemsA
                                val folderData4 = act.viewModel.currentFolderData
                                val currentFolderId = folderData4?.folderId
                                val title = act.getString(R.string.select_secret_folder_move_title)
                                val hint = act.getString(R.string.select_secret_folder_move_hint)
                                SelectActivityLauncher.startFolderSelect(
                                    act.permissionLauncher, act, 1001, currentFolderId, title, hint
                                )
                                // The bottom bar is reset as soon as the picker opens, before any
                                // result comes back.
                                act.bottomBarController?.onActionDone()
                            }
                        }
                    }
                    5 -> {
                        if (adapter != null) {
                            val keys3 = adapter.selectedKeys
                            if (keys3 != null && keys3.isNotEmpty()) {
                                val itemsB = ArrayList(keys3)
                                act.selectedItems = itemsB
                                val folderData2 = act.viewModel.currentFolderData
                                val fidTrash = folderData2?.folderId
                                val trashTitle = act.getString(R.string.com_dialog_move_to_recycle_bin_title)
                                val trashHint = act.getString(R.string.com_dialog_move_to_recycle_bin_hint)
                                // Code 1002 leads case 9 to run MediaTask with 26 on the items
                                // stored above.
                                SelectActivityLauncher.startFolderSelect(
                                    act.permissionLauncher, act, 1002, fidTrash, trashTitle, trashHint
                                )
                                act.bottomBarController?.onActionDone()
                            }
                        }
                    }
                    6 -> {
                        if (adapter != null) {
                            val keys4 = adapter.selectedKeys
                            if (keys4 != null && keys4.isNotEmpty()) {
                                // Sharing happens only for a non-empty selection, and the bottom
                                // bar is not reset here.
                                MediaShareHelper.shareMedia(act, ArrayList(keys4))
                            }
                        }
                    }
                    7 -> {
                        if (selectedKeys != null) {
                            val items3 = ArrayList(selectedKeys)
                            // isTrash follows the activity's folder type, and the same flag goes
                            // to both the log supplier and the confirm dialog.
                            val isTrash = act.folderType === FolderType.SECRET_TRASH
                            val logDispatcher = LogDispatcher.dispatcher
                            val supplier = DeleteAllSupplier(items3, false, isTrash, 1)
                            logDispatcher.logDebugLazy(supplier)
                            // FolderActionCallback with fromFolder false and kind 1 deletes items3
                            // through folderInfo.deleteMedia and clears the view model's cached
                            // lists once the user confirms.
                            val deleteCallback = FolderActionCallback(false, act, items3, 1)
                            act.dialogHost.confirmDelete(act, false, isTrash, deleteCallback)
                        }
                    }
                    9 -> {
                        // Actions 9 to 13 act only on exactly one selected item, so zero or
                        // several do nothing. first() on a HashSet returns whichever element
                        // iteration yields first, not the earliest selected one.
                        if (selectedKeys != null && selectedKeys.size == 1) {
                            act.helper.renameMedia(
                                selectedKeys.first() as MediaData?,
                                act.viewModel.currentFolderData,
                                MediaListFactory(act, 0)
                            )
                        }
                    }
                    10 -> {
                        if (selectedKeys != null && selectedKeys.size == 1) {
                            act.helper.showMediaInfo(selectedKeys.first() as MediaData?)
                        }
                    }
                    11 -> {
                        if (selectedKeys != null && selectedKeys.size == 1) {
                            val md = selectedKeys.first() as MediaData?
                            val vm = act.viewModel
                            val info = vm.folderInfo
                            if (info != null) {
                                val folder = info.folder as FolderData?
                                if (folder != null) {
                                    val coverPath = md?.path
                                    // The cover becomes the selected item's path, or null if md is
                                    // null, and the folder is then announced as changed and saved.
                                    folder.coverImage = coverPath
                                    MediaFolderManager.notifyFolderChanged(folder)
                                    MediaFolderManager.instance.saveFolders(true)
                                }
                            }
                            ToastHelper.show(act.getString(R.string.com_toast_set_album_cover_success))
                            act.bottomBarController?.onActionDone()
                        }
                    }
                    12 -> {
                        if (selectedKeys != null && selectedKeys.size == 1) {
                            val md2 = selectedKeys.first() as MediaData?
                            act.helper.confirmDelete(md2, MediaListFactory(act, 1))
                        }
                    }
                    13 -> {
                        if (selectedKeys != null && selectedKeys.size == 1) {
                            val md = selectedKeys.first() as MediaData?
                            act.helper.cacheThumbnail(md)
                            act.bottomBarController?.onActionDone()
                        }
                    }
                }
            }
            1 -> {
                // Case 1 receives a count, switches from NORMAL to EDIT if needed, and passes the
                // count to scrollListener.
                val count2 = arg as Int
                val act = activity
                if (act.listMode === ListMode.NORMAL) {
                    act.bottomBarController?.setMode(ListMode.EDIT)
                }
                act.scrollListener?.onChanged(count2)
            }
            2 -> {
                val act = activity
                val adapter: MediaListAdapter? = act.mediaAdapter
                val selected = adapter?.selectedKeys
                // The count falls back to 0 when there is no adapter or selection, and md stays
                // null unless at least one item is selected.
                val count3 = selected?.size ?: 0
                var md: MediaData? = null
                if (count3 > 0 && selected != null) {
                    md = selected.first() as MediaData?
                }
                act.binding.editTopView.updateCount(count3, md)
            }
            3 -> {
                // Case 3 stores the new mode and, when an adapter exists, replaces its selection
                // with a new empty set, so every mode change clears what was selected.
                val mode2 = arg as ListMode
                val act = activity
                act.listMode = mode2
                val adapter: MediaListAdapter? = act.mediaAdapter
                if (adapter != null) {
                    val logDispatcher = LogDispatcher.dispatcher
                    if (logDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (logger2 in LogDispatcher.loggers) {
                            // The message is built at most once, at the first logger whose
                            // hasLoggers() is true, and loggers before it receive null.
                            if (message == null && logger2.hasLoggers()) {
                                message = "MediaListTT:: searchEditState: $mode2"
                            }
                            logger2.logMessage(3, message, null)
                        }
                    }
                    val selected2 = HashSet<MediaData>()
                    adapter.selectedKeys = selected2
                    adapter.displayMode = mode2
                    val views = adapter.viewHolders
                    for (holder in views) {
                        // Each view holder is cast to CropChangeListener, and a holder of any
                        // other type throws here.
                        val listener = holder as CropChangeListener
                        listener.onChange()
                    }
                }
            }
            4 -> {
                val actionEnum = arg as FolderAction

                // branches follow the declaration order of FolderAction
                when (actionEnum.ordinal) {
                    // Dispatch relies on ordinals, so reordering FolderAction changes which branch
                    // runs. Ordinals outside 0 to 9 throw.
                    2 -> {
                        val act = activity
                        act.mediaMenu?.dismiss()
                        val columns = act.viewModel.columnCount
                        // The columns dialog's result goes to a MediaListCallback with index 6,
                        // which saves the count and rebuilds the grid.
                        val columnsCallback = MediaListCallback(act, 6)
                        val columnsDialog = ColumnsDialog(act, columns, true, columnsCallback)
                        act.mediaMenu = columnsDialog
                        d_2.G(columnsDialog)
                    }
                    5 -> {
                        val act = activity
                        val info5 = act.viewModel.folderInfo
                        val folder5 = info5?.folder as FolderData?
                        if (folder5 != null) {
                            // Clearing coverImage removes the custom cover, and the change is then
                            // announced and saved in the same order as in action 11.
                            folder5.coverImage = null
                            MediaFolderManager.notifyFolderChanged(folder5)
                            MediaFolderManager.instance.saveFolders(true)
                        }
                        ToastHelper.show(act.getString(2131952332))
                    }
                    6 -> {
                        // The viewer opens on the first item as a tap on it does, and pages on by itself.
                        val items = activity.viewModel.currentItems()
                        // If no item carries media data, this returns before opening anything and
                        // slideShow is left unchanged.
                        val first = items.firstOrNull { it.mediaData != null } ?: return Unit
                        MediaActionHandler(activity, 7).invoke(first, items)
                        // The flag is set only when GalleryNav.callback exists, after
                        // MediaActionHandler with index 7 has received the first item and the full
                        // list.
                        GalleryNav.callback?.slideShow = true
                    }
                    3 -> {
                        val act = activity
                        val previousDialog = act.dragController
                        if (previousDialog != null) {
                            d_2.F(previousDialog)
                        }
                        val data = act.viewModel.currentFolderData
                        if (data != null) {
                            val title = act.resources.getString(2131951826)
                            val message = act.resources.getString(2131951825)
                            val mediaList = data.mediaList
                            // hasMedia is true only for a non-null, non-empty list: an empty
                            // folder gets countdownEnd 0L and a folder with any item gets 3000L,
                            // and FolderDialogCallback receives the same flag.
                            val hasMedia = mediaList != null && mediaList.isNotEmpty()
                            val dlg = CountdownDialog(act)
                            dlg.title = title
                            dlg.message = message
                            dlg.countdownEnd = if (hasMedia) 3000L else 0L
                            act.dragController = dlg
                            dlg.callback = FolderDialogCallback(act, data, hasMedia)
                            d_2.G(dlg)
                        }
                    }
                    0 -> {
                        val act = activity
                        // Ordinal 0 only moves NORMAL to EDIT, so when edit mode is already on,
                        // nothing happens.
                        if (act.listMode === ListMode.NORMAL) {
                            act.bottomBarController?.setMode(ListMode.EDIT)
                        }
                    }
                    1 -> {
                        val act = activity
                        val pick_help = act.pickerHelper
                        pick_help?.dismiss()
                        val folder_info = act.viewModel.folderInfo
                        // With no folderInfo the picker opens with 3 and -1, and isFolderRule is
                        // false.
                        val col_index: Int = folder_info?.columnIndex ?: 3
                        val info = act.viewModel.folderInfo
                        val row_index: Int = info?.rowIndex ?: -1
                        val sort_by_date = act.viewModel.isBaseDate
                        val sf = act.viewModel.folderInfo
                        val pl_folder = sf?.folder as FolderData?
                        val allow_cur_folder = pl_folder?.isOwnerRule ?: false
                        // The picker's choice is delivered to SortRuleFunction with index 6 rather
                        // than back into this class.
                        val sortCallback = SortRuleFunction(act, 6)
                        val picker = FolderViewModel(act, col_index, row_index, true, showBaseDate = true, isBaseDate = sort_by_date, showFolderRule = true, isFolderRule = allow_cur_folder, listener = sortCallback)
                        act.pickerHelper = picker
                        d_2.G(picker)
                    }
                    4 -> {
                        val act = activity
                        val vm = act.viewModel
                        val log_dispatcher = LogDispatcher.dispatcher
                        val supplier = LogMessageSupplier(8, vm, act)
                        log_dispatcher.logDebugLazy(supplier)
                        val filepath = vm.folderInfo?.displayName(act)
                        // The rename dialog opens only when a display name exists and is prefilled
                        // with it; the text entered comes back to case 5 through MediaListCallback
                        // with index 5.
                        if (filepath != null) {
                            val current_view = act.touchHelper
                            current_view?.dismiss()
                            val dialog = InputDialog(act)
                            dialog.title = act.getString(R.string.pl_menu_rename)
                            dialog.hint = act.getString(R.string.album_rename_dialog_hint)
                            dialog.text = filepath
                            act.touchHelper = dialog
                            val cb = MediaListCallback(act, 5)
                            dialog.callback = cb
                            dialog.show()
                        }
                    }
                    8 -> {
                        activity.showConfirmDialog(null, true)
                    }
                    7 -> {
                        val act = activity
                        val vm3 = act.viewModel
                        val bind = act.dialogHelper
                        // A null dialogHelper gives false, which clears isSetTop on the folder.
                        val is_pinned = bind?.isPinned ?: false
                        val info3 = vm3.folderInfo
                        val folder3 = info3?.folder as FolderData?
                        if (folder3 != null) {
                            folder3.isSetTop = is_pinned
                            MediaFolderManager.notifyFolderChanged(folder3)
                            MediaFolderManager.instance.saveFolders(true)
                        }
                    }
                    9 -> {
                        val act = activity
                        val inTrash = act.folderType === FolderType.SECRET_TRASH
                        val logDispatcher = LogDispatcher.dispatcher
                        val supplier = DeleteAllSupplier(null, true, inTrash, 1)
                        logDispatcher.logDebugLazy(supplier)
                        // fromFolder true with a null selection makes FolderActionCallback delete
                        // every item in the current folder's mediaList once confirmed.
                        val deleteCallback = FolderActionCallback(true, act, null, 1)
                        act.dialogHost.confirmDelete(act, true, inTrash, deleteCallback)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                // Case 5 receives the rename text and returns false to reject it or true once it
                // has been applied.
                val text = arg as String

                val trimmed = text.trim()
                // The name is trimmed and then loses any of / \ : * ? " < > |, so "  My:Album? "
                // becomes "MyAlbum". A name made only of such characters ends up empty and is
                // rejected.
                val sanit = Pattern.compile("[/\\\\:*?\"<>|]").matcher(trimmed).replaceAll("")
                val logDispatcher = LogDispatcher.dispatcher
                val logMessage = WelcomeLogMessage(text, sanit, 8)
                logDispatcher.logDebugLazy(logMessage)
                if (sanit.isEmpty()) return false

                val act = activity
                // The duplicate check is skipped for system album names, so a name already taken
                // by another folder is rejected only when it is not a system name.
                if (!MediaHelper.isSystemAlbumName(sanit)) {
                    if (MediaFolderManager.getFolder(sanit) != null) {
                        val msg = act.getString(R.string.str_album_name_warming_message)
                        ToastHelper.show(msg)
                        return false
                    }
                }
                val galleryLabel = act.getString(R.string.str_album_name_gallery)
                // The comparison with the localized gallery label is exact and case-sensitive, so
                // a different case is not caught here.
                if (sanit == galleryLabel) {
                    val msg2 = act.getString(R.string.str_album_name_warming_message)
                    ToastHelper.show(msg2)
                    return false
                }

                val vm4 = act.viewModel
                val info4 = vm4.folderInfo
                if (info4 != null) {
                    val fol = info4.folder as FolderData?
                    if (fol != null) {
                        // The new name is set on folderInfo at once, while MediaTask carries out
                        // the rename for the folder on MediaFolderManager's executor.
                        info4.name = sanit
                        logDispatcher.logDebugLazy(MessageSupplier(21, fol, sanit))
                        MediaFolderManager.executor.execute(MediaTask(sanit, fol, act))
                    }
                }
                return true
            }
            10 -> {
                activity.refreshContent()
            }
            9 -> {
                // Case 9 compares resultCode with the codes that actions 4 and 5 passed to
                // startFolderSelect, and any other code is ignored.
                val result = arg as ActivityResult

                val act = activity
                when (result.resultCode) {
                    1002 -> {
                        val filesB = act.selectedItems
                        val newFid = FolderCache.pendingFolder
                        // pendingFolder is cleared right after it is read, so a later result
                        // cannot pick up the same target.
                        FolderCache.pendingFolder = null
                        LogDispatcher.dispatcher.logDebugLazy(MediaActionLog(filesB, newFid, 2))
                        MediaFolderManager.executor.execute(MediaTask(filesB, newFid, act, 26))
                    }
                    1001 -> {
                        val filesA = act.selectedItems
                        val movedTo = FolderCache.pendingFolder
                        FolderCache.pendingFolder = null
                        LogDispatcher.dispatcher.logDebugLazy(MediaActionLog(filesA, movedTo, 4))
                        // Code 1001 moves the stored items to movedTo through MediaTaskRunnable
                        // with 11, while 1002 above uses MediaTask with 26.
                        MediaFolderManager.executor.execute(MediaTaskRunnable(filesA, null, movedTo, act, 11))
                    }
                }
            }
            8 -> {
                val progress = arg as Float
                // runOnUiThread runs the progress update at once on the UI thread, or posts it
                // there from any other thread.
                activity.runOnUiThread(ProgressRunnable(activity, progress, 4))
            }
            7 -> {
                val success = arg as Boolean
                // The success flag reaches MediaListFinisher on the UI thread in the same way as
                // the progress update.
                activity.runOnUiThread(MediaListFinisher(activity, success))
            }
            6 -> {
                val cols = arg as SpanCount

                val logDispatcher = LogDispatcher.dispatcher
                if (logDispatcher.hasLoggers()) {
                    var message: String? = null
                    for (logger3 in LogDispatcher.loggers) {
                        if (message == null && logger3.hasLoggers()) {
                            message = "MediaListTT:: showSortDialog: showColumns: $cols"
                        }
                        logger3.logMessage(3, message, null)
                    }
                }

                val act = activity
                val vm2 = act.viewModel
                // store new column count and refresh
                AppPrefs.putPref(cols.count, "show_media_list_columns")
                vm2.columnCount = cols
                act.setupGridLayout()
                act.refreshContent()
            }
            else -> {
                // The default branch treats arg as search text, which may be null.
                val query = arg as String?

                val logDispatcher = LogDispatcher.dispatcher
                if (logDispatcher.hasLoggers()) {
                    var message: String? = null
                    for (logger in LogDispatcher.loggers) {
                        if (message == null && logger.hasLoggers()) {
                            message = "MediaListTT:: textChangedListener: searchText: $query"
                        }
                        logger.logMessage(3, message, null)
                    }
                }

                val act = activity
                if (act.searchText != query) {
                    val previous = act.searchText
                    // The list is filtered only when the text actually changed and at least one
                    // side is non-empty, so going from null to "" leaves searchText null and the
                    // list untouched.
                    if (!previous.isNullOrEmpty() || !query.isNullOrEmpty()) {
                        act.searchText = query
                        var items: List<MediaItem>? = act.viewModel.currentItems()
                        if (!query.isNullOrEmpty()) {
                            // case-insensitive match of the query as literal text within file names
                            val pattern = Pattern.compile("(?i)" + Pattern.quote(query))
                            val matches = ArrayList<MediaItem>()
                            // Items without media data or a file name never match and are dropped
                            // from the filtered list.
                            for (item in items.orEmpty()) {
                                val media = item.mediaData
                                if (media != null) {
                                    val fileName = media.fileName
                                    if (fileName != null && pattern.matcher(fileName).find()) {
                                        matches.add(item)
                                    }
                                }
                            }
                            items = matches
                        }
                        // With an empty query, every item from currentItems is shown.
                        if (items != null) {
                            val adapter: MediaListAdapter? = act.mediaAdapter
                            if (adapter != null) {
                                // The items are copied into a new list for the adapter, and
                                // notifyDataSetChanged then redraws the whole list.
                                val shown = ArrayList<Any>(items)
                                LogDispatcher.dispatcher.logDebugLazy(ListMessageSupplier(6, shown))
                                adapter.items = shown
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        return Unit
    }
}
