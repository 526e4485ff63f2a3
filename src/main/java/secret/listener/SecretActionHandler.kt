/*
 * Turns callbacks from the activity's pages, pager, title, More menu and settings flag into calls
 * on SecretActivity, with [type] choosing how the single argument is read and handled. Each branch
 * casts that argument to the type its source sends (SelectionState, Int, Boolean or String), so a
 * value of another type throws ClassCastException. Selection state and page changes go to the
 * current page and to activity.dragHelper. dragHelper is nullable and every use goes through a
 * safe call, so a missing helper skips that step. invoke always returns Unit to fit the (Any?) ->
 * Any signature.
 */
package secret.listener

import app.media.folder2.MediaFolderManager
import app.media2.FolderType
import com.brisafen.secret.ui.SecretActivity
import com.brisafen.secret.ui.folder.medialist.MediaListActivity
import android.content.Intent
import app.state.FlagHolder as FavoritesHelper
import app.startup2.LazyProvider
import request.FolderTrackingRequest
import executor.TaskExecutor
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder

// One callback class for several listeners of the activity; [type] selects which one.
class SecretActionHandler(private val activity: SecretActivity, private val type: Int) :
    (Any?) -> Any {

    override fun invoke(any: Any?): Any {
        when (type) {
            0 -> {
                val newState = any as SelectionState
                activity.currentPage.onStateChanged(newState)
            }

            1 -> {
                val position = any as Int
                with(activity) {
                    currentPage.onPageSelected(position)
                    // Selecting position 1 also resets the drag helper; every other position only
                    // notifies the current page.
                    if (position == 1) {
                        dragHelper?.reset()
                    }
                }
            }

            2 -> {
                val showSettingsRedPoint = any as Boolean
                activity.updateMoreRedDot()
            }

            // NORMAL resets the drag helper, while any other state, such as EDIT, is passed to it
            // unchanged; type 6 and any other unlisted type get the same handling in the else
            // branch.
            3 -> {
                val newState = any as SelectionState
                if (newState == SelectionState.NORMAL) {
                    activity.dragHelper?.reset()
                } else {
                    activity.dragHelper?.changeState(newState)
                }
            }

            4 -> {
                val title = any as String
                activity.currentPage.setTitle(title)
            }

            5 -> {
                // Handles a More-menu item id: the page always gets setProgress(id) first, then
                // ids 1, 2, 3 and 7 each add an action, and any other id does nothing more.
                val id = any as Int
                activity.currentPage.setProgress(id)
                when (id) {
                    1 -> {
                        EventLogger.log("secret_more_select", null, LoggerRegistry)
                        AnalyticsHolder.firebaseAnalytics?.logEvent("secret_more_select", null)
                        // Item 1 enters selection by moving the drag helper to EDIT.
                        activity.dragHelper?.changeState(SelectionState.EDIT)
                    }

                    2 -> {
                        EventLogger.log("secret_more_import", null, LoggerRegistry)
                        AnalyticsHolder.firebaseAnalytics?.logEvent("secret_more_import", null)
                        activity.importer.selectAlbumFolder(null, LazyProvider(1))
                    }

                    3 -> {
                        EventLogger.log("secret_more_setting", null, LoggerRegistry)
                        AnalyticsHolder.firebaseAnalytics?.logEvent("secret_more_setting", null)
                        activity.dialogManager?.setVisible(true)
                    }

                    7 -> {
                        EventLogger.log("secret_more_trash", null, LoggerRegistry)
                        AnalyticsHolder.firebaseAnalytics?.logEvent("secret_more_trash", null)
                        FavoritesHelper.setFlag(false)
                        // Looks up the trash folder by its FolderType value; if the map has no
                        // entry, neither the tracking request nor the list screen is started.
                        val folder = MediaFolderManager.folders[FolderType.SECRET_TRASH.value]
                        folder?.also {
                            TaskExecutor.execute(
                                FolderTrackingRequest(
                                    it.folderId,
                                    FolderType.SECRET_TRASH.value,
                                    9
                                )
                            )
                            val intent =
                                Intent(activity, MediaListActivity::class.java)
                            // folder_id is added only when the folder has an id, while folder_type
                            // is always set, so MediaListActivity gets the type even without an
                            // id.
                            it.folderId?.also { id ->
                                intent.putExtra("folder_id", id)
                            }
                            intent.putExtra("folder_type", FolderType.SECRET_TRASH.value)
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                // Reached by type 6 and any other unlisted type; it behaves exactly like type 3.
                val newState = any as SelectionState
                if (newState == SelectionState.NORMAL) {
                    activity.dragHelper?.reset()
                } else {
                    activity.dragHelper?.changeState(newState)
                }
            }
        }
        return Unit
    }

}
