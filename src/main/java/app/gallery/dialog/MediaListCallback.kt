package app.gallery.dialog

import androidx.activity.result.ActivityResult
import app.function.OneArgFunction
import app.mediaops.MediaOperations
import app.gallery.scope.ThreadPool
import app.media.action.MediaBatchCoroutine
import kotlinx.coroutines.launch
import app.media.action.MediaActions
import app.navigation.ActivityLauncher
import app.pageswitch.SecretImporter
import cache.FolderCache
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.R
import com.brisafen.home.ui.medialist.MediaListActivity
import logging.LoggerRegistry

/**
 * The callbacks of a folder's media list, by kind: 0 a long press starts selecting, 1 the
 * selection changed, 2 and 8 the media or the list's data changed, 3 the bar's mode changed,
 * 7 the folder picker answered (1001 move, 1002 copy), 9 the search text changed, 10 a button of
 * the selection bar was pressed (1 close, 2 restore, 4 move, 5 copy, 6 share, 7 delete, ...).
 */
class MediaListCallback(val activity: MediaListActivity, val kind: Int) : OneArgFunction, (Any?) -> Any? {

    private fun selected(): ArrayList<MediaData> = ArrayList(activity.adapter?.selectedKeys ?: emptySet())

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                if (activity.pageMode == ViewMode.NORMAL) {
                    activity.controller3?.setMode(ViewMode.EDIT)
                }
            }
            1 -> {
                val selected = activity.adapter?.selectedKeys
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
                if (mode != ViewMode.SEARCH) activity.binding?.searchTopView?.visibility = android.view.View.GONE
            }
            7 -> {
                val result = p1 as ActivityResult
                val list = activity.items
                val folder = FolderCache.pendingFolders?.getOrNull(0).also { FolderCache.pendingFolders = null }
                LoggerRegistry.logger.logDebugLazy { "MediaListTT:: folderSelect: ${result.resultCode} $list $folder" }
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
                        media?.fileName?.contains(text, ignoreCase = true) == true
                    })
                    adapter.notifyDataSetChanged()
                }
            }
            10 -> onBarAction(p1 as Int)
        }
        return Unit
    }

    /** The selection bar's buttons, numbered as the bar reports them. */
    private fun onBarAction(action: Int) {
        val selected = selected()
        val actions = MediaActions(activity)
        when (action) {
            1 -> activity.controller3?.onActionDone()
            2 -> if (selected.isNotEmpty()) activity.showRestoreDialog(selected, false)
            7 -> if (selected.isNotEmpty()) {
                // In the trash a delete is for good; elsewhere it moves the media to the trash.
                activity.confirmDialog2.confirmDelete(activity, false, activity.folderType == app.media2.FolderType.TRASH, FolderSelectTask(false, activity, selected, 0))
            }
            4, 5 -> if (selected.isNotEmpty()) {
                activity.items = selected
                val code = if (action == 4) 1001 else 1002
                val title = activity.getString(if (action == 4) R.string.video_move_to else R.string.copy_to)
                ActivityLauncher.launchFolderSelect(activity.permissionLauncher, activity, code, activity.folderId, title, title)
            }
            6 -> if (selected.isNotEmpty()) MediaOperations.shareMedia(activity, selected)
            8 -> if (selected.isNotEmpty()) {
                val importer = activity.loader ?: SecretImporter(activity, true).also { activity.loader = it }
                importer.selectSecretFolder(selected, null)
                activity.controller3?.onActionDone()
            }
            9 -> if (selected.size == 1) actions.showRenameDialog(selected[0], { activity.getViewModel().refreshData() })
            10 -> if (selected.size == 1) actions.shareMedia(selected[0])
            12 -> if (selected.size == 1) actions.showWallpaperDialog(selected[0], { activity.controller3?.onActionDone() })
            13 -> if (selected.size == 1) {
                activity.controller3?.onActionDone()
                actions.shareBitmap(selected[0])
            }
        }
    }
}
