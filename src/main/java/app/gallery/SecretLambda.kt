/*
 * Adapts a SecretAlbumController to single-argument callbacks, with `kind` choosing what the
 * argument means and what is done with it. Kinds 0 and 1 follow selection (entering edit mode,
 * updating the count bar). Kind 2 changes the column count. Kinds 3 and 4 forward a flag and a
 * progress value to the UI thread. Kind 5 acts on an activity result, kind 6 reloads media, and
 * any other kind sets the album type and reloads. Each branch casts the argument to its own type,
 * so a mismatched argument throws ClassCastException.
 */
package app.gallery

import androidx.activity.result.ActivityResult
import cache.FolderCache as FolderSelection
import app.function.OneArgFunction
import app.jobs.MediaJob
import logging.LoggerRegistry
import app.media.folder2.MediaFolderManager
import app.message.FolderLogMessage
import app.storage2.AppPrefs as Preferences
import app.folder2.ProgressRunnable
import app.rules.SpanCount
import app.media.MediaTaskRunnable
import app.work.FolderJob
import secret.listener.SelectionState

class SecretLambda(
    val owner: SecretAlbumController,
    val kind: Int
) : OneArgFunction, (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val controller = owner
        when (kind) {
            0 -> {
                val position = p1 as Int
                // Edit mode is entered only from NORMAL; the position is forwarded to the scroll
                // listener in any state.
                if (controller.adapter.searchState === SelectionState.NORMAL) {
                    controller.onStateChanged(SelectionState.EDIT)
                }
                controller.scrollListener?.onChanged(position)
                return Unit
            }
            1 -> {
                p1 as Int
                val items = controller.adapter?.selectedItems
                val count = items?.size ?: 0
                // An empty or null selection gives a count of 0 and no first item.
                val firstItem = if (count > 0 && items != null) items.first() else null
                controller.binding.editTopView.updateCount(count, firstItem)
                return Unit
            }
            2 -> {
                val showColumns = p1 as SpanCount
                // The message is built once, by the first dispatcher that accepts it.
                if (LoggerRegistry.root.isLoggable()) {
                    var message: String? = null
                    for (dispatcher in LoggerRegistry.dispatchers) {
                        if (message == null && dispatcher.isLoggable()) {
                            message = "AllLayoutHelperTT:: showSortDialog: showColumns: $showColumns"
                        }
                        dispatcher.log(3, message, null)
                    }
                }
                val viewModel = controller.viewModel
                // The order is: persist the column count, update the view model, then rebuild the
                // layout manager.
                Preferences.putPref(showColumns.count, "secret_show_columns")
                viewModel.showColumns = showColumns
                controller.setupLayoutManager()
                return Unit
            }
            3 -> {
                val value = p1 as Boolean
                // Kinds 3 and 4 may be called off the UI thread, so they repost their value
                // through runOnUiThread.
                controller.activity.runOnUiThread(MediaTaskRunnable(controller, value, 6))
                return Unit
            }
            4 -> {
                val progress = p1 as Float
                controller.activity.runOnUiThread(ProgressRunnable(controller, progress, 2))
                return Unit
            }
            5 -> {
                val result = p1 as ActivityResult
                val resultCode = result.resultCode
                // Only these two result codes start a job; any other code does nothing. Each path
                // reads the pending folder and then clears it, so the folder is used once.
                if (resultCode == 1001) {
                    val activity = controller.activity
                    val selected = controller.selectedMediaList
                    val folder = FolderSelection.pendingFolder
                    FolderSelection.pendingFolder = null
                    LoggerRegistry.root.debug(FolderLogMessage(selected, folder, 4))
                    MediaFolderManager.executor.execute(MediaJob(selected, null, folder, activity, 11))
                } else if (resultCode == 1002) {
                    val activity = controller.activity
                    val selected = controller.selectedMediaList
                    val folder = FolderSelection.pendingFolder
                    FolderSelection.pendingFolder = null
                    LoggerRegistry.root.debug(FolderLogMessage(selected, folder, 2))
                    MediaFolderManager.executor.execute(FolderJob(selected, folder, activity, 26))
                }
                return Unit
            }
            6 -> {
                p1 as List<*>
                if (LoggerRegistry.root.isLoggable()) {
                    var message: String? = null
                    for (dispatcher in LoggerRegistry.dispatchers) {
                        if (message == null && dispatcher.isLoggable()) {
                            message = "AllLayoutHelperTT:: initListener: dataChangeListener.observe"
                        }
                        dispatcher.log(3, message, null)
                    }
                }
                // The list's contents are ignored; a change only triggers a reload.
                owner.loadMedia()
                return Unit
            }
            else -> {
                // Every kind above 6 lands here and expects an AlbumType.
                val albumType = p1 as AlbumType
                controller.currentAlbumType = albumType
                controller.loadMedia()
                return Unit
            }
        }
    }
}
