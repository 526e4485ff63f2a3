/*
 * Imports media into the vault for an activity, reaching the same import from two entry points.
 * One entry point picks albums and the other picks a target folder. Each stashes its half of the
 * pair in a field and opens a picker. The ImportCallback registered in init supplies the other
 * half from the picker result and calls importMedia. importMedia requests write access first and
 * then runs an ImportTask that reports progress. After a successful import, finishImport tries an
 * interstitial, records the import, runs onComplete, and offers the score prompt only when no ad
 * was shown.
 */
package app.pageswitch

import app.ads2.AdManager
import app.ads2.AdRouter
import app.base.BaseActivity
import app.config.SelectActivityLauncher
import coroutines.CoroutineLauncher
import app.db.runner.ScoreMediaUtils
import app.function.NoArgFunction
import app.function.OneArgFunction
import app.gallery.scope.ThreadPool
import app.home.nav.MediaActionFunction
import app.importer.ImportTask
import logging.LoggerRegistry
import app.media.action.CommonUtils
import app.media.action.MediaLogMessage
import app.media.action.MediaWriteAccessCoroutine
import app.startup2.LazyProvider
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

class SecretImporter(val activity: BaseActivity, val showHint: Boolean) {

    /**
     * Set by selectSecretFolder or by the album result, and cleared by the case 1 callback after
     * the import.
     */
    var selectedItems: ArrayList<MediaData>? = null
    var selectedFolder: FolderData? = null
    /**
     * Replaced on every select call, so only the most recent caller is notified.
     */
    var onComplete: NoArgFunction? = null

    /**
     * Each instance adds its own handler to pendingRequests, so two importers on one activity
     * would both handle every result.
     */
    init {
        activity.pendingRequests.add(ImportCallback(
            this,
            0
        ))
    }

    fun importMedia(
        itemsIn: ArrayList<MediaData>?,
        folder: FolderData?,
        callback: OneArgFunction
    ) {
        // Both halves are required; a missing one ends the flow silently with no callback and no
        // event.
        if (folder == null || itemsIn == null) return
        val finalCallback = MediaActionFunction(
            this,
            itemsIn,
            callback,
            10
        )
        val continutaion = ImportCallback(
            this,
            3
        )
        val activity = activity
        LoggerRegistry.logger.logDebugLazy(MediaLogMessage(folder, itemsIn))
        // ImportTask gets the wrapped completion callback and the case 3 callback, which forwards
        // float progress.
        val task = ImportTask(finalCallback, continutaion, folder, activity, itemsIn)
        // The task runs only when MediaWriteAccessCoroutine reports back, and its granted flag is
        // cast to Boolean.
        val continuation2 = MediaWriteAccessCoroutine(itemsIn, activity, { granted -> task(granted as Boolean) })
        continuation2.run()
    }

    fun finishImport() {
        // The Boolean result decides below whether the score prompt appears, so it is skipped
        // whenever an ad was shown.
        var showAd = AdManager.showInterstitial(
            activity,
            AdRouter.adConfig.interstitialAdUnitId,
            100,
            "ImportSuccess",
            callback = LazyProvider(10)
        )
        CommonUtils.setCoreFunctionSuccess("Import")
        onComplete?.invoke()
        if (!showAd) {
            ScoreMediaUtils.checkAndShowScore(activity)
        }
    }

    /**
     * A null folder sends code 11101, so the folder picker follows the album pick. A folder sends
     * 11103, so the import starts right after media are picked.
     */
    fun selectAlbumFolder(folder: FolderData?, func: NoArgFunction?) {
        selectedFolder = folder
        onComplete = func
        SelectActivityLauncher.startAlbumSelect(
            activity.permissionLauncher,
            activity,
            if (folder == null) 11101 else 11103,
            false,
            true,
            3,
            16
        )
    }

    /**
     * Opens the folder picker with 11102, whose result imports these items into the chosen folder.
     */
    fun selectSecretFolder(items: ArrayList<MediaData>?, func: NoArgFunction?) {
        selectedItems = items
        onComplete = func
        SelectActivityLauncher.startFolderSelect(
            activity.permissionLauncher, activity, 11102, null,
            activity.getString(R.string.sk_xz),
            activity.getString(R.string.tl2_tk),
            true,
            showHint
        )
    }
}
