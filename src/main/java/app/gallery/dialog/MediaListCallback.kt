/*
 * Routes the callbacks of a folder's media list screen by the kind fixed at construction, and
 * keeps no state of its own: the page mode, the adapter's selection, the pending items and the
 * controller all live on the activity. Kinds 4 and 10 hand their argument to onMenu and
 * onBarAction. The columns and rename dialogs opened from onMenu answer through new instances of
 * kinds 5 and 6. A move or copy runs in two steps: the bar stores the selection in activity.items
 * and opens the folder picker, and kind 7 later reads those items together with
 * FolderCache.pendingFolders.
 */
package app.gallery.dialog

import androidx.activity.result.ActivityResult
import app.function.OneArgFunction
import app.mediaops.MediaOperations
import app.gallery.scope.ThreadPool
import app.media.action.MediaBatchCoroutine
import kotlinx.coroutines.launch
import app.media.action.MediaActions
import app.navigation.ActivityLauncher
import app.callbacks.MediaActionHandler
import app.layout.GalleryNav
import app.media2.FolderType
import app.pageswitch.SecretImporter
import cache.FolderCache
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.R
import com.brisafen.home.ui.medialist.MediaListActivity
import logging.LoggerRegistry
import app.callbacks.SortRuleFunction
import app.rules.MediaCache
import app.storage2.AppPrefs
import app.ui.dialog.InputDialog
import com.bumptech.glide.d_2
import dialog.ColumnsDialog
import dialog.SortDialog
import java.util.regex.Pattern
import toast.ToastHelper

/**
 * The callbacks of a folder's media list, by kind: 0 a long press starts selecting, 1 the
 * selection changed, 2 and 8 the media or the list's data changed, 3 the bar's mode changed,
 * 7 the folder picker answered (1001 move, 1002 copy), 9 the search text changed, 10 a button of
 * the selection bar was pressed (1 close, 2 restore, 4 move, 5 copy, 6 share, 7 delete, ...).
 */
class MediaListCallback(val activity: MediaListActivity, val kind: Int) : OneArgFunction, (Any?) -> Any? {

    /**
     * Copies the adapter's selected keys into a new list, which is empty when there is no adapter.
     * Since it is a copy, clearing the selection afterwards, as onActionDone before shareBitmap
     * may do, leaves the list already taken unchanged.
     */
    private fun selected(): ArrayList<MediaData> = ArrayList(activity.adapter?.selectedKeys ?: emptySet())

    /**
     * Most kinds return Unit; kind 6 instead returns false for a refused name and true for an
     * accepted one.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A long press enters selecting only from normal mode; in search or edit mode it
                // does nothing.
                if (activity.pageMode == ViewMode.NORMAL) {
                    activity.controller3?.setMode(ViewMode.EDIT)
                }
            }
            1 -> {
                val selected = activity.adapter?.selectedKeys
                // The count is shown with the first selected key, or 0 and null when nothing is
                // selected.
                activity.binding?.editTopView?.updateCount(selected?.size ?: 0, selected?.firstOrNull())
            }
            2 -> activity.getViewModel().refreshData()
            3 -> {
                val mode = p1 as ViewMode
                activity.pageMode = mode
                activity.adapter?.let { adapter ->
                    // Any change of mode ends the selection.
                    adapter.selectedKeys = HashSet()
                    adapter.displayMode = mode
                    adapter.notifyDataSetChanged()
                }
                activity.binding?.editTopView?.updateCount(0, null)
                // The selection bar shows while selecting; the search bar only while searching.
                activity.binding?.editTopView?.visibility = if (mode == ViewMode.EDIT) android.view.View.VISIBLE else android.view.View.GONE
                activity.binding?.searchTopView?.visibility = if (mode == ViewMode.SEARCH) android.view.View.VISIBLE else android.view.View.GONE
                // Returning to normal mode from search or edit reloads the content, so a filtered
                // search list does not remain.
                if (mode == ViewMode.NORMAL) activity.refreshContent()
            }
            7 -> {
                val result = p1 as ActivityResult
                val list = activity.items
                // Only the first pending folder is used, and the pending list is cleared at once,
                // so a later result sees null unless a new pick sets it.
                val folder = FolderCache.pendingFolders?.getOrNull(0).also { FolderCache.pendingFolders = null }
                LoggerRegistry.logger.logDebugLazy { "MediaListTT:: folderSelect: ${result.resultCode} $list $folder" }
                // A move needs both the stashed items and a folder, and runs as a batch on the IO
                // scope; any result code other than 1001 or 1002, such as a cancel, does nothing.
                if (result.resultCode == 1001 && list != null && folder != null) {
                    ThreadPool.ioScope.launch(block = MediaBatchCoroutine(activity, list, folder, null))
                    activity.controller3?.onActionDone()
                } else if (result.resultCode == 1002) {
                    MediaOperations.shareFolder(activity, list, folder)
                    activity.controller3?.onActionDone()
                }
            }
            8 -> activity.refreshContent()
            9 -> {
                val text = p1 as String?
                val all = ArrayList<Any>(activity.getViewModel().getAlbums())
                activity.adapter?.let { adapter ->
                    adapter.items = if (text.isNullOrEmpty()) all else ArrayList<Any>(all.filter { item ->
                        val media = (item as? home.HomeItemBean)?.mediaData
                        // Matching is a case-insensitive substring test on the file name: "IMG"
                        // matches "img_01.jpg". While text is entered, items without media data
                        // are dropped; empty or null text restores every item.
                        media?.fileName?.contains(text, ignoreCase = true) == true
                    })
                    adapter.notifyDataSetChanged()
                }
            }
            10 -> onBarAction(p1 as Int)
            4 -> onMenu(p1 as MenuAction)
            5 -> {
                val columns = p1 as app.rules.SpanCount
                // The column count is stored before the grid is rebuilt, so the choice outlasts
                // this screen.
                AppPrefs.putPref(columns.count, "show_media_list_columns")
                activity.getViewModel().columns = columns
                activity.setupGridLayout()
            }
            6 -> {
                // The album's new name, cleaned as file names are; an empty or taken name is refused.
                val name = Pattern.compile("[/\\\\:*?\"<>|]").matcher((p1 as String).trim()).replaceAll("")
                if (name.isEmpty()) return false
                // A name already present as a key in MediaCache.folderMap counts as taken, and a
                // toast warns about it.
                if (MediaCache.folderMap[name] != null) {
                    ToastHelper.show(activity.getString(R.string.str_album_name_warming_message))
                    return false
                }
                activity.getViewModel().folder?.onActivityAttached(activity, name, activity)
                return true
            }
        }
        return Unit
    }

    /** The rows of the list's options sheet. */
    private fun onMenu(action: MenuAction) {
        val vm = activity.getViewModel()
        when (action) {
            MenuAction.SELECT -> if (activity.pageMode == ViewMode.NORMAL) activity.controller3?.setMode(ViewMode.EDIT)
            MenuAction.SORT -> {
                val folder = vm.folder?.getFolderData()
                d_2.G(SortDialog(activity, vm.folder?.getRowCount() ?: 3, vm.folder?.getColumnCount() ?: -1, true,
                    showBaseDate = true, isBaseDate = vm.isBaseDate, showFolderRule = true, isFolderRule = folder?.isOwnerRule ?: false,
                    listener = SortRuleFunction(activity, 2)))
            }
            MenuAction.COLUMNS -> {
                activity.dialogHelper?.dismiss()
                // Any previous dialog is dismissed before it is replaced, so only one is showing;
                // the chosen columns return as kind 5.
                activity.dialogHelper = ColumnsDialog(activity, vm.columns, true, MediaListCallback(activity, 5))
                d_2.G(activity.dialogHelper)
            }
            MenuAction.RENAME -> {
                activity.helper?.dismiss()
                // The input starts with the folder's current title, and the entered name returns
                // as kind 6.
                activity.helper = InputDialog(activity).apply {
                    title = activity.getString(R.string.pl_menu_rename)
                    hint = activity.getString(R.string.album_rename_dialog_hint)
                    text = vm.folder?.getTitle(activity)
                    callback = MediaListCallback(activity, 6)
                    show()
                }
            }
            // Only items carrying media data are passed on to the restore dialog.
            MenuAction.RESTORE_ALL -> activity.showRestoreDialog(ArrayList(vm.getAlbums().mapNotNull { (it as? home.HomeItemBean)?.mediaData }), true)
            MenuAction.SLIDE_SHOW -> {
                // The viewer opens on the first item as a tap on it does, and pages on by itself.
                val items = vm.getAlbums()
                // With no item holding media, the slide show does not start.
                val first = items.firstOrNull { (it as? home.HomeItemBean)?.mediaData != null } ?: return
                MediaActionHandler(activity, 1).invoke(first, items)
                GalleryNav.callback?.slideShow = true
            }
            // The sheet has flipped its pin state before it reports.
            MenuAction.PIN_FOLDER -> vm.folder?.onVisibilityChanged(activity.adapterHelper?.isPinned ?: false)
            MenuAction.CLEAR_COVER -> {
                vm.folder?.onMediaChanged(null)
                ToastHelper.show(activity.getString(R.string.folder_updated))
            }
            // The trash's Empty deletes all that it holds for good.
            MenuAction.CLEAR_ALL -> activity.confirmDialog2.confirmDelete(activity, true, activity.folderType == FolderType.TRASH, FolderSelectTask(true, activity, null, 0))
        }
    }

    /** The selection bar's buttons, numbered as the bar reports them. */
    private fun onBarAction(action: Int) {
        // Buttons 2, 4–8 need a non-empty selection and buttons 9, 10, 12 and 13 need exactly one
        // item; otherwise the press is ignored, as is any unlisted number.
        val selected = selected()
        val actions = MediaActions(activity)
        when (action) {
            1 -> activity.controller3?.onActionDone()
            2 -> if (selected.isNotEmpty()) activity.showRestoreDialog(selected, false)
            7 -> if (selected.isNotEmpty()) {
                val task = FolderSelectTask(false, activity, selected, 0)
                // In the favourites the media only leave the list; in the trash a delete is for
                // good; elsewhere it moves the media to the trash.
                if (activity.folderType == FolderType.COLLECT) {
                    activity.confirmDialog2.confirm(activity, activity.getString(R.string.collect_remove_title), activity.getString(R.string.collect_remove_message), task)
                } else {
                    activity.confirmDialog2.confirmDelete(activity, false, activity.folderType == FolderType.TRASH, task)
                }
            }
            4, 5 -> if (selected.isNotEmpty()) {
                // The selection is stored on the activity, because the picker's answer comes back
                // later to kind 7 with result code 1001 for a move or 1002 for a copy.
                activity.items = selected
                val code = if (action == 4) 1001 else 1002
                val title = activity.getString(if (action == 4) R.string.video_move_to else R.string.copy_to)
                ActivityLauncher.launchFolderSelect(activity.permissionLauncher, activity, code, activity.folderId, title, title)
            }
            6 -> if (selected.isNotEmpty()) MediaOperations.shareMedia(activity, selected)
            8 -> if (selected.isNotEmpty()) {
                // The importer is created on first use and cached on the activity for later
                // presses.
                val importer = activity.loader ?: SecretImporter(activity, true).also { activity.loader = it }
                importer.selectSecretFolder(selected, null)
                activity.controller3?.onActionDone()
            }
            9 -> if (selected.size == 1) actions.showRenameDialog(selected[0], { activity.getViewModel().refreshData() })
            10 -> if (selected.size == 1) actions.shareMedia(selected[0])
            12 -> if (selected.size == 1) actions.showWallpaperDialog(selected[0], { activity.controller3?.onActionDone() })
            13 -> if (selected.size == 1) {
                // Selecting ends before the share starts; selected is a copy, so the item is still
                // available to shareBitmap.
                activity.controller3?.onActionDone()
                actions.shareBitmap(selected[0])
            }
        }
    }
}
