/*
 * Applies a result or a Boolean flag from other gallery components to the host, with kind choosing
 * how. Kind 0 takes an ActivityResult: code 1101 runs the branch the logs call dealMove, and 1102
 * runs the branch they call dealCopy, each on the current pager item. In mode 0 the target is the
 * first entry of FolderCache.pendingFolders, and in other modes it is FolderCache.pendingFolder.
 * Each field is read and then set to null, so one selection serves only one result. The work is
 * passed to ThreadPool.ioScope or MediaFolderManager.executor. The other kinds cast the argument
 * to Boolean and then refresh the host, either directly or through WallpaperRefreshRunnable posted
 * to the main thread.
 */
package app.gallery2

import coroutines.CoroutineLauncher
import app.function.OneArgFunction
import app.home.nav.MediaActionFunction
import app.config.MediaShareHelper
import app.media.MediaTaskRunnable
import app.media.action.LazyLogMessage
import app.media.action.MediaBatchCoroutine
import app.media.folder2.MediaFolderManager
import app.gallery.scope.ThreadPool
import kotlinx.coroutines.launch
import app.log.LogDispatcher
import app.dispatch.MediaTask
import app.util2.MainThreadRunner
import androidx.activity.result.ActivityResult
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.common.media.data.FolderData
import cache.FolderCache
import collections.ArrayUtils
import util.CollectionUtils
import logging.LoggerRegistry

/**
 * The class implements both the Kotlin function type and OneArgFunction, so one instance can be
 * handed to either kind of consumer.
 */
class GalleryCallbacks(
    private val host: GalleryController,
    private val kind: Int,
) : (Any?) -> Any?, OneArgFunction {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val result = arg as ActivityResult
                val owner = host
                val resultCode = result.resultCode
                // Result codes other than 1101 and 1102 fall to the final else and do nothing.
                if (resultCode == 1101) {
                    val dataSource = owner.dataSource
                    val currentIndex = owner.binding.viewPager.currentItem
                    // This kind-1 callback refreshes through WallpaperRefreshRunnable code 0 once
                    // the operation reports true.
                    val callback = GalleryCallbacks(owner, 1)
                    val gal = owner.activity
                    val mode = dataSource.mode
                    when (mode) {
                        0 -> {
                            val locked = dataSource.mediaAt(currentIndex)
                            if (locked != null) {
                                val single = ArrayUtils.toArrayList(arrayOf(locked))
                                val folderList = FolderCache.pendingFolders
                                // The pending folders are cleared before use, so a later result
                                // cannot reuse this selection.
                                FolderCache.pendingFolders = null
                                // Only the first folder is used. A null or empty list gives no
                                // target.
                                val targetFolder = if (folderList != null) CollectionUtils.getOrNull(0, folderList) as FolderData? else null
                                val progressCb = MediaActionFunction(dataSource, locked, callback, 0)
                                run {
                                    val logger = LoggerRegistry.main
                                    val msg = LazyLogMessage(single, targetFolder, 1)
                                    LogDispatcher.logDebugLazy(msg)
                                }
                                // Without a target folder no coroutine is launched, although the
                                // cache has already been cleared.
                                if (targetFolder != null) {
                                    ThreadPool.ioScope.launch(block = MediaBatchCoroutine(gal, single, targetFolder, progressCb))
                                }
                            }
                        }
                        else -> {
                            run {
                                val logger = LoggerRegistry.main
                                if (LogDispatcher.hasLoggers()) {
                                    // the message is built once, for the first logger that needs it
                                    var message: String? = null
                                    for (listener in LoggerRegistry.all) {
                                        if (message == null && LogDispatcher.hasLoggers()) {
                                            message = a0_2.n("dealMove: curPosition: ", currentIndex)
                                        }
                                        listener.logMessage(3, message, null)
                                    }
                                }
                            }
                            // If there is no item at the index, or the data source has no
                            // fileOperator, invoke ends with Unit.
                            val locked = dataSource.mediaAt(currentIndex) ?: return Unit
                            val actions = dataSource.fileOperator ?: return Unit
                            val single = ArrayUtils.toArrayList(arrayOf(locked))
                            val moveTarget = FolderCache.pendingFolder
                            // The single pending folder is consumed here in the same way as the
                            // folder list in mode 0.
                            FolderCache.pendingFolder = null
                            val progressCb = MediaActionFunction(dataSource, locked, callback, 7)
                            run {
                                val manager = MediaFolderManager
                                val msg = LazyLogMessage(single, moveTarget, 4)
                                LogDispatcher.logDebugLazy(msg)
                            }
                            // The task gets the progress callback built with code 7 and the
                            // consumed target folder.
                            val deleteRunnable = MediaTaskRunnable(single, progressCb, moveTarget, gal, 11)
                            MediaFolderManager.executor.execute(deleteRunnable)
                        }
                    }
                } else if (resultCode == 1102) {
                    val dataSource = owner.dataSource
                    val currentItem = owner.binding.viewPager.currentItem
                    val gal = owner.activity
                    val mode = dataSource.mode
                    when (mode) {
                        0 -> {
                            val locked = dataSource.mediaAt(currentItem)
                            if (locked != null) {
                                val shareList = ArrayUtils.toArrayList(arrayOf(locked))
                                val folderList = FolderCache.pendingFolders
                                FolderCache.pendingFolders = null
                                // As in the branch above, only the first pending folder is used
                                // and the cache is cleared.
                                val targetFolder = if (folderList != null) CollectionUtils.getOrNull(0, folderList) as FolderData? else null
                                MediaShareHelper.shareFolder(gal, shareList, targetFolder)
                            }
                        }
                        else -> {
                            run {
                                val logger = LoggerRegistry.main
                                if (LogDispatcher.hasLoggers()) {
                                    var message: String? = null
                                    for (listener in LoggerRegistry.all) {
                                        if (message == null && LogDispatcher.hasLoggers()) {
                                            message = a0_2.n("dealCopy: curPosition: ", currentItem)
                                        }
                                        listener.logMessage(3, message, null)
                                    }
                                }
                            }
                            val locked = dataSource.mediaAt(currentItem) ?: return Unit
                            val actions = dataSource.fileOperator ?: return Unit
                            val single = ArrayUtils.toArrayList(arrayOf(locked))
                            val copyTarget = FolderCache.pendingFolder
                            FolderCache.pendingFolder = null
                            run {
                                val manager = MediaFolderManager
                                val msg = LazyLogMessage(single, copyTarget, 2)
                                LogDispatcher.logDebugLazy(msg)
                            }
                            // Unlike the branch above, this task receives no progress callback.
                            val finishRunnable = MediaTask(single, copyTarget, gal, 26)
                            MediaFolderManager.executor.execute(finishRunnable)
                        }
                    }
                } else {
                    return Unit
                }
                return Unit
            }
            1 -> {
                val success = arg as Boolean
                if (success) {
                    // A false result does nothing. A true result posts the refresh to the UI
                    // thread.
                    host.activity.runOnUiThread(WallpaperRefreshRunnable(host, 0))
                }
                return Unit
            }
            2, 3 -> {
                // Kinds 2 and 3 behave the same way: true hides the top and bottom bars, and false
                // shows them.
                val shouldExitAll = arg as Boolean
                host.setTopBottomVisibility(!shouldExitAll)
                return Unit
            }
            4 -> {
                val success = arg as Boolean
                if (success) {
                    host.activity.runOnUiThread(WallpaperRefreshRunnable(host, 1))
                }
                return Unit
            }
            5 -> {
                val anyUpdate = arg as Boolean
                if (anyUpdate) {
                    // The refresh runs through MainThreadRunner using a method reference instead
                    // of runOnUiThread.
                    MainThreadRunner.runOnMain(WallpaperRefreshRunnable(host, 3)::run)
                }
                return Unit
            }
            6 -> {
                val anyUpdate = arg as Boolean
                // The items are updated whatever the flag is, but the cast still throws if the
                // argument is not a Boolean.
                host.updateItems()
                return Unit
            }
            else -> {
                val anyUpdate = arg as Boolean
                // Every kind above 6 applies the wallpaper with true, whatever flag it receives.
                host.applyWallpaper(true)
                return Unit
            }
        }
    }
}
