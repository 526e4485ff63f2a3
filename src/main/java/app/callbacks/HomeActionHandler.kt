/*
 * Routes the home screen's callbacks into one HomeMediaController, with the constructor's kind
 * choosing what a call does with its single argument. The callbacks cover selection counts, data
 * reloads, bottom-bar actions, back-icon state, the more-menu, column and group choices,
 * select-mode changes and search text. Move and copy take two calls. A toolbar action stores the
 * selection in presenter.mediaList and opens the folder picker with 1001 or 1002. A later
 * ActivityResult call reads that list together with the first entry of FolderCache.pendingFolders.
 * Search, group switching and mode switching share presenter state: displayType, currentTitle,
 * viewMode and the adapter's selectedSet.
 */
package app.callbacks

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult

import events.EventLogger
import app.gallery.scope.ThreadPool
import Oa.CoroutineLauncher as CoroutineUtil
import dialog.ColumnsDialog
import dialog.SortDialog as FolderViewModel
import cache.FolderCache
import app.function.OneArgFunction
import helper.HelperLauncher
import app.pageswitch.SecretImporter
import app.rules.SpanCount
import logging.LoggerRegistry
import app.mediaops.MediaOperations
import app.navigation.ActivityLauncher
import app.storage2.AppPrefs
import app.media.action.MediaBatchCoroutine
import app.trash.TrashManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.R
import com.brisafen.home.ui.activity.SettingActivity

import java.util.regex.Pattern

/**
 * One instance serves one kind, fixed at construction. It is both a Kotlin function type and a
 * OneArgFunction, so the same object can be handed to dialogs and listeners that expect either;
 * kind 4 and kind 5 instances are created this way as callbacks.
 */
class HomeActionHandler(
    val presenter: HomeMediaController,
    val kind: Int,
) : (Any?) -> Any?, OneArgFunction {
    /**
     * Every branch ends in Unit, so the value returned is always Unit whatever the kind.
     */
    override fun invoke(p1: Any?): Any? = run {
        when (kind) {
            0 -> {
                (p1 as Int)
                // The count falls back to 0 when the adapter or its selection set is null. The
                // item argument is the set's first element only when the set is non-empty,
                // otherwise null.
                presenter.binding.editTopView.updateCount(presenter.mediaGridAdapter?.selectedSet?.size ?: 0,
                    presenter.mediaGridAdapter?.selectedSet?.let { set ->
                        if (set.size > 0) set.first() as MediaData else null
                    })
                Unit
            }
            1 -> {
                // The cast only checks the argument's type; its contents are not used, because
                // reloadMedia rebuilds from the presenter itself.
                p1 as List<*>
                LoggerRegistry.getMain().logDebugLazy { "MediaDataManagerTT:: initListener: dataChangeListener.observe" }
                presenter.reloadMedia()
                Unit
            }
            2 -> {
                (p1 as Int).let { type ->
                    val selected = presenter.mediaGridAdapter?.selectedSet
                    val activity = presenter.homeActivity
                    val secretEnter = presenter.layoutHelper
                    val holder = presenter.dataLoader
                    // Type values not listed here, for example 2, 3 or 11, fall through and do
                    // nothing.
                    when (type) {
                        1 -> holder?.close()
                        4 -> {
                            // The selection is copied into presenter.mediaList so the
                            // ActivityResult branch (kind 6) can still reach it after the picker
                            // returns. An empty or missing selection yields null, and then no
                            // picker is opened.
                            val list = presenter.mediaGridAdapter?.let { adapter ->
                                val source = adapter.selectedSet
                                if (source == null || source.isEmpty()) {
                                    null
                                } else {
                                    ArrayList(source).also { presenter.mediaList = it }
                                }
                            }
                            if (list != null) {
                                val launcher = activity.permissionLauncher
                                val parent = HomeMediaController.commonParentName(list)
                                // The 1001 passed here is the same value the kind 6 branch checks
                                // to start the batch move.
                                ActivityLauncher.launchFolderSelect(launcher, activity, 1001, parent, activity.getString(R.string.video_move_to), activity.getString(2131952234))
                                holder?.close()
                            }
                        }
                        5 -> {
                            val list = presenter.mediaGridAdapter?.let { adapter ->
                                val source = adapter.selectedSet
                                if (source == null || source.isEmpty()) {
                                    null
                                } else {
                                    ArrayList(source).also { presenter.mediaList = it }
                                }
                            }
                            if (list != null) {
                                val launcher = activity.permissionLauncher
                                val parent = HomeMediaController.commonParentName(list)
                                // The 1002 passed here is the same value the kind 6 branch checks
                                // before calling shareFolder.
                                ActivityLauncher.launchFolderSelect(launcher, activity, 1002, parent, activity.getString(R.string.copy_to), activity.getString(2131951805))
                                holder?.close()
                            }
                        }
                        6 -> {
                            // Sharing is skipped when nothing is selected; the copy keeps later
                            // selection changes out of the shared list.
                            presenter.mediaGridAdapter?.selectedSet?.takeUnless { it.isEmpty() }?.let {
                                MediaOperations.shareMedia(activity, ArrayList(it))
                            }
                        }
                        7 -> {
                            if (selected != null) {
                                val list = ArrayList(selected)
                                LoggerRegistry.getMain().logDebugLazy { "MediaListTT:: showDeleteAllDialog: list: ${list.size}" }
                                // The list is a copy, so the task works on a fixed set of items
                                // even if the adapter's selection changes while the progress
                                // dialog is showing.
                                val action = ActionTask(0, presenter, list)
                                presenter.pendingActions.showProgress(activity, false, false) { action() }
                            }
                        }
                        8 -> {
                            if (selected != null) {
                                // The SecretImporter is created once and kept in
                                // presenter.selectionHelper, so later uses reuse it. Each use
                                // passes a fresh copy of the selection and an ActionInvoker of
                                // kind 2 as the callback.
                                presenter.selectionHelper = (presenter.selectionHelper ?: SecretImporter(activity, true)).also {
                                    it.selectSecretFolder(ArrayList(selected), ActionInvoker(presenter, 2))
                                }
                            }
                            // Closed whether or not a selection existed.
                            holder?.close()
                        }
                        9 -> {
                            // Rename, share, wallpaper and bitmap share act only when exactly one
                            // item is selected; zero or several selected items are ignored.
                            if (selected != null && selected.size == 1) {
                                secretEnter.showRenameDialog(selected.first() as MediaData, { ActionInvoker(presenter, 3).invoke() })
                            }
                        }
                        10 -> {
                            if (selected != null && selected.size == 1) {
                                secretEnter.shareMedia(selected.first() as MediaData)
                            }
                        }
                        12 -> {
                            if (selected != null && selected.size == 1) {
                                secretEnter.showWallpaperDialog(selected.first() as MediaData, { ActionInvoker(presenter, 4).invoke() })
                            }
                        }
                        13 -> {
                            if (selected != null && selected.size == 1) {
                                // The holder is closed before shareBitmap is called, unlike the
                                // single-item cases above, which leave it open.
                                holder?.close()
                                secretEnter.shareBitmap(selected.first() as MediaData)
                            }
                        }
                    }
                }
                Unit
            }
            3 -> {
                (p1 as Int).let { state ->
                    when (state) {
                        // State 1 opens the secret entry and hides the back icon, state 2 only
                        // hides it, and any other value shows it.
                        1 -> {
                            presenter.showSecretEnter()
                            presenter.binding.backIcon.visibility = View.GONE
                        }
                        2 -> {
                            presenter.binding.backIcon.visibility = View.GONE
                        }
                        else -> {
                            presenter.binding.backIcon.visibility = View.VISIBLE
                        }
                    }
                }
                Unit
            }
            4 -> {
                val item = p1 as MoreMenuItem
                val activity = presenter.homeActivity
                when (item) {
                    MoreMenuItem.EDIT -> {
                        EventLogger.logEvent("home_more_select", LoggerRegistry.getMain())
                        // Edit mode is entered only from NORMAL, so choosing Edit while already in
                        // another mode changes nothing.
                        if (presenter.viewMode == SelectMode.NORMAL) {
                            presenter.dataLoader?.setMode(SelectMode.EDIT)
                        }
                    }
                    MoreMenuItem.SORT -> {
                        EventLogger.logEvent("home_more_sort", LoggerRegistry.getMain())
                        presenter.sortDialog?.dismiss()
                        // Without folderData the dialog opens with sort type 3 and direction -1.
                        val sortType = presenter.getViewModel().folderData?.getResultSortType() ?: 3
                        val sortDirect = presenter.getViewModel().folderData?.getResultSortDirect() ?: -1
                        val isByTime = presenter.getViewModel().isBaseDate
                        val ownerRule = presenter.getViewModel().folderData?.isOwnerRule ?: false
                        // The earlier dialog was dismissed just above, so presenter.sortDialog
                        // only ever holds the newest one. Its result comes back through
                        // SortRuleFunction of kind 0.
                        presenter.sortDialog = FolderViewModel(
                            activity,
                            sortType,
                            sortDirect,
                            true,
                            false,
                            true,
                            isByTime,
                            true,
                            ownerRule,
                            SortRuleFunction(presenter, 0)
                        )
                        com.bumptech.glide.d_2.G(presenter.sortDialog)
                    }
                    MoreMenuItem.COLUMN -> {
                        EventLogger.logEvent("home_more_column", LoggerRegistry.getMain())
                        presenter.columnDialog?.dismiss()
                        // The ColumnsDialog gets a kind 5 handler, so the SpanCount the user picks
                        // arrives in the kind 5 branch of this class.
                        presenter.columnDialog = ColumnsDialog(
                            activity,
                            presenter.getViewModel().columnMode,
                            true,
                            HomeActionHandler(presenter, 5) as OneArgFunction
                        )
                        com.bumptech.glide.d_2.G(presenter.columnDialog)
                    }
                    MoreMenuItem.SETTINGS -> {
                        EventLogger.logEvent("home_more_setting", LoggerRegistry.getMain())
                        activity.startActivity(Intent(activity, SettingActivity::class.java))
                    }
                    MoreMenuItem.HELP -> {
                        EventLogger.logEvent("home_more_help", LoggerRegistry.getMain())
                        HelperLauncher.launch(6, activity, false)
                    }
                    MoreMenuItem.FEEDBACK -> {
                        EventLogger.logEvent("home_more_feedback", LoggerRegistry.getMain())
                        activity.startActivity(Intent(activity, FeedbackActivity::class.java).apply {
                            putExtra("is_from_help", false)
                        })
                    }
                    MoreMenuItem.TRASH -> {
                        EventLogger.logEvent("home_more_trash", LoggerRegistry.getMain())
                        // Nothing opens when TrashManager.currentFolder is null.
                        TrashManager.currentFolder?.let { folder ->
                            ActivityLauncher.openMediaList(activity, folder.folderId, folder.folderType.value)
                        }
                    }
                }
                Unit
            }
            5 -> {
                p1 as SpanCount
                LoggerRegistry.getMain().logDebugLazy { "MediaDataManagerTT:: showSortDialog: showColumns: $p1" }
                // The count is saved under "show_columns" first. After that, columnMode is
                // updated, and only then is setupGrid called, so the grid is rebuilt after the new
                // mode is already set.
                AppPrefs.putPref(p1.count, "show_columns")
                presenter.getViewModel().columnMode = p1
                presenter.setupGrid()
                Unit
            }
            6 -> {
                p1 as ActivityResult
                // Result codes other than 1001 and 1002 are ignored, and in that case
                // pendingFolders is left as it is.
                if (p1.resultCode == 1001) {
                    presenter.homeActivity.let { activity ->
                        val list = presenter.mediaList
                        // Only the first pending folder is used. The cache is cleared even when it
                        // held nothing, so the next result cannot pick up a stale folder. The
                        // folder is null when the cache was null or empty.
                        val folder = FolderCache.pendingFolders?.getOrNull(0).also {
                            FolderCache.pendingFolders = null
                        }
                        LoggerRegistry.getMain().logDebugLazy { "HomeActivity:: startFolderSelect: int: $list $folder" }
                        // The move batch starts on ThreadPool.ioScope only when both the stored
                        // list and a folder are present.
                        if (list != null && folder != null) {
                            CoroutineUtil.launch(
                                ThreadPool.ioScope,
                                kotlin.coroutines.EmptyCoroutineContext,
                                0,
                                MediaBatchCoroutine(activity, list, folder, null, null),
                                3
                            )
                        }
                    }
                } else if (p1.resultCode == 1002) {
                    presenter.homeActivity.let { activity ->
                        val list = presenter.mediaList
                        val folder = FolderCache.pendingFolders?.getOrNull(0).also {
                            FolderCache.pendingFolders = null
                        }
                        // The list and folder go to shareFolder as they are, without the null
                        // check done for 1001.
                        MediaOperations.shareFolder(activity, list, folder)
                    }
                }
                Unit
            }
            7 -> {
                p1 as MediaGroupType
                LoggerRegistry.getMain().logDebugLazy { "initView: type: $p1" }
                // displayType is stored so later search filtering (kind 9) starts from the same
                // group. The grid then shows that group's sorted list, scrolled back to the top.
                presenter.displayType = p1
                val list = presenter.getViewModel().getSortedMediaList(p1)
                presenter.mediaGridAdapter?.setDataList(ArrayList(list))
                presenter.binding.recyclerView.scrollToPosition(0)
                Unit
            }
            8 -> {
                p1 as SelectMode
                presenter.viewMode = p1
                presenter.mediaGridAdapter?.let { adapter ->
                    LoggerRegistry.getMain().logDebugLazy { "MediaDataManagerTT:: searchEditState: $p1" }
                    // Every mode change installs a new empty HashSet, so switching modes always
                    // clears the selection. Each bound holder is then refreshed so visible items
                    // redraw their selection state.
                    adapter.selectedSet = HashSet()
                    adapter.mode = p1
                    adapter.boundHolders.forEach { (it as MediaViewHolder).refreshSelection() }
                }
                Unit
            }
            9 -> {
                p1 as String?
                LoggerRegistry.getMain().logDebugLazy { "MediaDataManagerTT:: textChangedListener: searchText: $p1" }
                if (presenter.currentTitle != p1) {
                    // This filters out a change between null and the empty string. For example, a
                    // currentTitle of null and an input of "" differ, but both are empty, so
                    // nothing is reloaded.
                    val isClearedOrNew = !p1.isNullOrEmpty() || !presenter.currentTitle.isNullOrEmpty()
                    if (!isClearedOrNew) {
                        Unit
                    } else {
                        presenter.currentTitle = p1
                        var list = presenter.getViewModel().getSortedMediaList(presenter.displayType)
                        if (p1 != null) {
                            // A failure while matching is reported to Crashlytics, and the list
                            // then stays the unfiltered sorted list.
                            try {
                                if (p1.isNotEmpty()) {
                                    // Case-insensitive literal match on the file name
                                    val pattern = Pattern.compile("(?i)" + Pattern.quote(p1))
                                    list = list?.filterTo(ArrayList()) { container ->
                                        val fileName = container.mediaData?.fileName
                                        fileName != null && pattern.matcher(fileName).find()
                                    }
                                }
                            } catch (e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        // A null or empty search text shows the full sorted list for the current
                        // displayType.
                        presenter.mediaGridAdapter?.setDataList(ArrayList(list))
                    }
                }
                Unit
            }
            else -> {
                // Used for every kind above 9 and for negative kinds. Select mode is switched to
                // EDIT only from NORMAL, but the refresh layout is disabled and the Int argument
                // is passed to fastScrollListener on every call.
                if (presenter.viewMode == SelectMode.NORMAL) {
                    EventLogger.logEvent("home_long_select", LoggerRegistry.getMain())
                    val holder = presenter.dataLoader
                    holder?.setMode(SelectMode.EDIT)
                }
                presenter.binding.refreshLayout.isEnabled = false
                presenter.fastScrollListener?.onChanged(p1.let { group -> group as Int })
                Unit
            }
        }
    }
}
