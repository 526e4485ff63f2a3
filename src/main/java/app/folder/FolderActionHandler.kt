/*
 * Dispatches folder-panel callbacks on HomeMediaPanel by kind: it names and starts creation of a
 * new folder, opens a folder's media list, takes the album pick result, refreshes, applies a
 * column count and routes "more" menu choices. Kind 5 builds the dialogs whose callbacks lead back
 * here: the create-input dialog uses kind 0 and the sort dialog uses SortRuleFunction. Kind 0
 * stores the name in target.keyword before the select screen launches. Kind 2 later reads
 * FolderCache.selectedMedia once and clears it.
 */
package app.folder

import androidx.activity.result.ActivityResult
import app.database.ActionLambda
import cache.FolderCache
import app.callbacks.SortRuleFunction
import app.config.SelectActivityLauncher
import events.EventLogger
import app.function.OneArgFunction
import app.gallery.scope.ThreadPool
import app.media.util.AndroidUtils
import kotlinx.coroutines.launch
import analytics.AnalyticsHolder
import logging.LoggerRegistry as AppLogger
import app.media.action.CommonUtils
import app.media.action.MediaWriteAccessCoroutine
import welcome.WelcomeLogMessage
import app.rules.MediaCache
import app.rules.SpanCount
import app.storage2.AppPrefs
import toast.ToastHelper
import com.bumptech.glide.d_2
import com.brisafen.common.media.data.FolderData
import dialog.FolderViewModel
import app.ui.dialog.InputDialog
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Callbacks of the folder panel; [kind] picks the action: 0 creates a folder from the
 * entered name, 1 opens a folder, 2 handles the album pick result, 3 reloads the data,
 * 4 applies a column count and 5 handles a "more" menu item.
 */
class FolderActionHandler(
    val target: HomeMediaPanel,
    val kind: Int,
) : OneArgFunction, (Any?) -> Any {
    /**
     * Kind 0 returns a Boolean that is true only when the select screen was launched. Every other
     * kind returns Unit.
     */
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val folderName = input as String
                var created = false
                AppLogger.dispatcher.debug { "showCreateDialog: folderName: $folderName" }
                // Example: "  my/album? " trims to "my/album?", and the pattern strips the slash
                // and question mark to give "myalbum". A name made only of stripped characters
                // becomes empty and returns false with no toast.
                val trimmed = folderName.trim()
                // Strip characters that are not allowed in folder names
                val fixedName = Pattern.compile("[/\\\\:*?\"<>|]").matcher(trimmed).replaceAll("")
                if (fixedName.length != 0) {
                    AppLogger.dispatcher.logLazy(WelcomeLogMessage(folderName, fixedName, 1))
                    if (folderName.length > 0) {
                        // An existing entry in MediaCache.folderMap under the cleaned name shows a
                        // toast and returns false. Only a name not yet in the map sets the keyword
                        // and launches the select screen.
                        val data = MediaCache.folderMap.get(fixedName) as FolderData?
                        val activity = target.activity
                        if (data != null) {
                            ToastHelper.show(activity.getString(2131952026))
                        } else {
                            created = true
                            target.keyword = fixedName
                            SelectActivityLauncher.startAlbumSelect(activity.permissionLauncher, activity, 10001, false, false, 3, 16)
                        }
                    }
                }
                return created
            }
            1 -> {
                val folderData = input as FolderData?
                CommonUtils.hideKeyboard(target.binding?.editView)
                val folderType = folderData?.folderType
                // A null folder or a null folder type skips navigation without any message. The
                // keyboard is hidden in either case.
                if (folderData != null && folderType != null) {
                    AndroidUtils.openMediaList(target.activity, folderData.folderId, folderType.value)
                }
                return Unit
            }
            2 -> {
                val result = input as ActivityResult
                // Any result code other than 10001 is ignored and leaves the cached selection in
                // place.
                if (result.resultCode == 10001) {
                    val selected = FolderCache.selectedMedia
                    // The cached selection is cleared before use, so the same selection is handled
                    // at most once even if this result arrives again.
                    FolderCache.selectedMedia = null
                    if (selected != null) {
                        val activity = target.activity
                        val callback = ActionLambda(4, target, selected)
                        ThreadPool.ioScope.launch(block = MediaWriteAccessCoroutine(selected, activity, callback, null))
                    }
                }
                return Unit
            }
            3 -> {
                val arrayList = input as ArrayList<*>
                target.refreshData()
                return Unit
            }
            4 -> {
                val showColumns = input as SpanCount
                AppLogger.dispatcher.debug { "MediaDataManagerTT:: showSortDialog: showColumns: $showColumns" }
                val model = target.viewModel
                // The count is saved under "show_folder_columns" before the model and layout
                // manager change, so the choice persists.
                AppPrefs.putPref(showColumns.count, "show_folder_columns")
                model.columnCount = showColumns
                target.setupLayoutManager()
                return Unit
            }
            else -> {
                // Ordinal 0 opens the create-folder input and ordinal 1 the sort dialog. Any other
                // ordinal throws.
                when ((input as FolderAction).ordinal) {
                    0 -> {
                        EventLogger.logEvent("folder_more_click_create", null, AppLogger.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.logEvent("folder_more_click_create", null)
                        // Any open input dialog is dismissed first, so target.inputDialog refers
                        // only to the new one, whose confirm goes to kind 0.
                        target.inputDialog?.dismiss()
                        val activity = target.activity
                        val inputDialog = InputDialog(activity)
                        inputDialog.title = activity.getString(2131951809)
                        inputDialog.hint = activity.getString(2131952123)
                        inputDialog.text = null
                        target.inputDialog = inputDialog
                        inputDialog.callback = FolderActionHandler(target, 0)
                        inputDialog.show()
                    }

                    1 -> {
                        EventLogger.logEvent("folder_more_click_sort", null, AppLogger.dispatcher)
                        AnalyticsHolder.firebaseAnalytics?.logEvent("folder_more_click_sort", null)
                        // The previous sort dialog is dismissed, and the new one is seeded with
                        // the current folder sort type and direction.
                        target.sortPresenter?.dismiss()
                        val sortType = target.viewModel.folderType
                        val sortOrder = target.viewModel.folderDirection
                        val sortDialog = FolderViewModel(target.activity, sortType, sortOrder, isFolderList = true, showBaseDate = false, isBaseDate = false, showFolderRule = false, isFolderRule = false, listener = SortRuleFunction(target, 1))
                        target.sortPresenter = sortDialog
                        d_2.G(sortDialog)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
