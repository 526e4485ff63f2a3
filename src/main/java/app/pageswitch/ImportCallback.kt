/*
 * Routes the results of the vault import flow back into a SecretImporter, choosing its behavior by
 * caseId. Case 0 receives picker results. Album picks are stashed and then lead to the folder
 * picker. A picked folder, or album picks made after a folder was preset, go into importMedia with
 * a case 1 or case 2 callback. Those callbacks take the imported list, clear the owner's stashed
 * items or folder, and call finishImport only for a non-empty list. Values read from FolderCache
 * are nulled right away so each selection is consumed once.
 */
package app.pageswitch

import androidx.activity.result.ActivityResult
import analytics.AnalyticsHolder
import cache.FolderCache
import app.config.SelectActivityLauncher
import app.folder2.ProgressRunnable
import app.function.OneArgFunction
import logging.LoggerRegistry
import events.EventLogger
import com.google.android.gms.internal.play_billing.a0_2

// caseId 0 handles activity results, 1 and 2 handle finished imports, any other value forwards progress
class ImportCallback(val owner: SecretImporter, val caseId: Int) : OneArgFunction, (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The cast throws on anything but an ActivityResult. Result codes are matched
                // against the codes the owner passes to SelectActivityLauncher, and any other code
                // does nothing.
                val result = p1 as ActivityResult
                with(owner) {
                    when (result.resultCode) {
                        // selectAlbumFolder uses 11101 when no folder was given, so the folder
                        // still has to be picked. The picker opens with 11102 and comes back into
                        // the next branch.
                        11101 -> {
                            val selectedItems = FolderCache.selectedMedia
                            // Clearing the shared cache slot keeps a later result from reusing the
                            // same selection.
                            FolderCache.selectedMedia = null
                            this.selectedItems = selectedItems
                            LoggerRegistry.logger.logDebugLazy { "importFile: after select selectedItems0: ${this.selectedItems}" }
                            // With nothing selected no folder picker opens, yet the two event
                            // calls below still run.
                            if (this.selectedItems != null) {
                                SelectActivityLauncher.startFolderSelect(
                                    activity.permissionLauncher,
                                    activity,
                                    11102,
                                    null,
                                    activity.getString(R.string.sk_xz),
                                    activity.getString(R.string.tl2_tk),
                                    true,
                                    showHint
                                )
                            }
                            a0_2.s(null, "secret_import_select_folder")
                            onEvent("secret_import_select_folder")
                        }
                        11102 -> {
                            LoggerRegistry.logger.logDebug { "activityResult: CHOOSE_FOLDER_CODE this: $this" }
                            val selectedFolder = FolderCache.pendingFolder
                            FolderCache.pendingFolder = null
                            // importMedia returns without doing anything if the stashed items or
                            // the folder is null, so no case 1 callback fires then.
                            importMedia(this.selectedItems, selectedFolder, ImportCallback(
                                this,
                                1
                            ))
                        }
                        // selectAlbumFolder uses 11103 when a folder was preset, so the media just
                        // picked go straight into that folder.
                        11103 -> {
                            val selectedItems = FolderCache.selectedMedia
                            FolderCache.selectedMedia = null
                            importMedia(selectedItems, this.selectedFolder, ImportCallback(
                                this,
                                2
                            ))
                        }
                    }
                }
            }
            1 -> {
                // An import counts as a success only if at least one item comes back; an empty
                // list is a failure. The cast throws on any other type.
                val ret = (p1 as java.util.ArrayList<*>).size > 0
                // Cleared on both outcomes so the next flow starts without stale items.
                owner.selectedItems = null
                if (ret) {
                    owner.finishImport()
                    EventLogger.logEvent("secret_import_success_1", null, LoggerRegistry.logger)
                    onEvent("secret_import_success_1")
                } else {
                    EventLogger.logEvent("secret_import_fail_1", null, LoggerRegistry.logger)
                    onEvent("secret_import_fail_1")
                }
            }
            2 -> {
                val ret = (p1 as java.util.ArrayList<*>).size > 0
                // Mirrors case 1 but clears the preset folder instead of the items.
                owner.selectedFolder = null
                if (ret) {
                    owner.finishImport()
                    EventLogger.logEvent("secret_import_success_2", null, LoggerRegistry.logger)
                    onEvent("secret_import_success_2")
                } else {
                    EventLogger.logEvent("secret_import_fail_2", null, LoggerRegistry.logger)
                    onEvent("secret_import_fail_2")
                }
            }
            else -> {
                // Progress arrives as a Float and is posted with runOnUiThread, so
                // ProgressRunnable runs on the main thread whichever thread reported it.
                owner.activity.runOnUiThread(ProgressRunnable(owner, p1 as Float, 3))
            }
        }
        return Unit
    }

    /**
     * Sends the event only when AnalyticsHolder has an analytics instance; otherwise the name is
     * dropped silently.
     */
    private fun onEvent(name: String) {
        val analytics = AnalyticsHolder.analytics
        if (analytics != null) {
            analytics.a.f(null, null, name, false)
        }
    }
}
