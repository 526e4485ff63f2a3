/*
 * Runs one of several background jobs, chosen by taskId, when executed as a Runnable: throttled
 * media rescans, cache cleaning, a folder list refresh, a billing connection and pending billing
 * work, app-open ad reloads with a retry cap, and rebuilding the trash folder. The cases share
 * state only through the MediaCache, BillingManager, AppOpenManager, TrashManager and
 * CacheCleanHelper singletons, so a task object carries nothing but its id. Any id outside 0 to 8,
 * negatives included, falls through to the trash rebuild.
 */
package app.task

import android.os.SystemClock
import app.ads3.AppOpenManager
import app.billing.BillingManager
import cache.FolderCache
import logging.LoggerRegistry
import app.media.folder2.MediaFolderManager
import app.media2.FolderType
import app.rules.MediaCache
import app.storage2.AppPrefs
import app.trash.TrashManager
import com.applovin.impl.z6_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import frame.util.CacheCleanHelper
import frame.util.CacheFileCleaner
import java.io.File
import java.util.Vector

class MediaTask(val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                AlarmManagerSchedulerBroadcastReceiver.a
                return
            }
            1 -> {
                // The message is built at most once, when the first loggable logger is reached;
                // every registered logger is then called with level 3 and that message, which is
                // still null for any logger visited before it.
                if (LoggerRegistry.main.isLoggable()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && logger.isLoggable()) {
                            message = "MediaDataManagerTT:: delayPhotoChanged: difTime: " +
                                    (SystemClock.elapsedRealtime() - MediaCache.lastSyncTime)
                        }
                        logger.log(3, message, null)
                    }
                }
                // Starts an image rescan only when a root path is known, no scan is running, the
                // clock is still before lastSyncTime, and either the root differs from tempPath or
                // more than 20000 ms have passed; with an unchanged root last triggered 15000 ms
                // ago nothing happens, while at 25000 ms a scan starts.
                if (MediaCache.cacheRootPath != null && !MediaCache.scanStarted && SystemClock.elapsedRealtime() < MediaCache.lastSyncTime &&
                    (MediaCache.tempPath != MediaCache.cacheRootPath || SystemClock.elapsedRealtime() - MediaCache.lastImageTime > 20000)) {
                    // Recording the path and time before startScan makes a repeat run on the same
                    // root within 20 seconds do nothing.
                    MediaCache.tempPath = MediaCache.cacheRootPath
                    MediaCache.lastImageTime = SystemClock.elapsedRealtime()
                    if (LoggerRegistry.main.isLoggable()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null && logger.isLoggable()) {
                                MediaCache.folderMap
                                message = "MediaDataManagerTT:: delayPhotoChanged: to Scan"
                            }
                            logger.log(3, message, null)
                        }
                    }
                    MediaCache.startScan()
                }
            }
            2 -> {
                // Same throttle as the image case but keyed on dataRootPath, tempName and
                // lastVideoTime, so image and video triggers are limited independently of each
                // other.
                if (MediaCache.dataRootPath != null && !MediaCache.scanStarted && SystemClock.elapsedRealtime() < MediaCache.lastSyncTime &&
                    (MediaCache.tempName != MediaCache.dataRootPath || SystemClock.elapsedRealtime() - MediaCache.lastVideoTime > 20000)) {
                    if (LoggerRegistry.main.isLoggable()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null && logger.isLoggable()) {
                                MediaCache.folderMap
                                message = "MediaDataManagerTT:: delayVideoChanged: to Scan"
                            }
                            logger.log(3, message, null)
                        }
                    }
                    MediaCache.tempName = MediaCache.dataRootPath
                    MediaCache.lastVideoTime = SystemClock.elapsedRealtime()
                    MediaCache.startScan()
                }
            }
            3 -> {
                z6_2.c()
                return
            }
            4 -> {
                val cacheFileCleaner = CacheCleanHelper.cleanerRef
                if (cacheFileCleaner != null) {
                    (cacheFileCleaner.get() as CacheFileCleaner?)?.let {
                        it.clean()
                    }
                    // Clearing the reference after one clean makes later runs do nothing until
                    // cleanerRef is set again.
                    CacheCleanHelper.cleanerRef = null
                }
                return
            }
            5 -> {
                // The folder list is fetched with true and handed straight to the shared updater.
                val folderData = MediaFolderManager.instance.getFolderList(true)
                MediaFolderManager.mediaUpdater.update(folderData)
                return
            }
            6 -> {
                BillingManager.billingClient
                BillingManager.connect()
                return
            }
            7 -> {
                // Runs every queued billing runnable on the current thread in list order; an
                // exception thrown by one stops the rest.
                for (runnable in BillingManager.pendingTasks) {
                    runnable.run()
                }
                return
            }
            8 -> {
                AppOpenManager.currentAdId?.let {
                    AppOpenManager.let { manager ->
                        if (LoggerRegistry.main.isLoggable()) {
                            var message: String? = null
                            for (logger in LoggerRegistry.loggers) {
                                if (message == null && logger.isLoggable()) {
                                    message = "Admob_Open:: reload: adId: $it"
                                }
                                logger.log(3, message, null)
                            }
                        }
                        // The lock keeps reading and updating a count atomic across threads that
                        // run this task at once.
                        synchronized(AppOpenManager.lock) {
                            // Counts 0, 1 and 2 are bumped and lead to a reload, so one ad id
                            // loads at most three times in a row; on the fourth call the count is
                            // removed and run returns without loading, so the next request starts
                            // again from 0.
                            val count = AppOpenManager.retryCounts[it] ?: 0
                            if (count >= 3) {
                                AppOpenManager.retryCounts.remove(it)
                                return
                            }
                            AppOpenManager.retryCounts[it] = count + 1
                        }
                        // Called outside the lock, so loading never blocks other threads from
                        // updating counts.
                        manager.loadAd(it)
                    }
                }
                return
            }
            else -> {
                // Reuses the list already on the current trash folder; only when it is absent is
                // the DAO queried, and a failed query posts true to loadErrorFlag and leaves
                // trashList null.
                var trashList = TrashManager.currentFolder?.mediaList
                if (trashList == null) {
                    val list = TrashManager.repository?.let { repository ->
                        runCatching { repository.trashMediaDao.getAll() }
                            .onFailure { BaseApplication.loadErrorFlag.postValue(true) }
                            .getOrNull()
                    }
                    if (list != null) {
                        // The copy is stored on the current folder only if one exists, but it is
                        // still used for the new folder built below.
                        trashList = Vector<MediaData>(list as List<MediaData>)
                        TrashManager.currentFolder?.mediaList = trashList
                    }
                }

                if (LoggerRegistry.main.isLoggable()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && logger.isLoggable()) {
                            message = "TrashTT:: getTrashList: trashList: $trashList"
                        }
                        logger.log(3, message, null)
                    }
                }

                if (LoggerRegistry.main.isLoggable()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && logger.isLoggable()) {
                            message = "TrashTT:: init: getTrashList: trashList: $trashList"
                        }
                        logger.log(3, message, null)
                    }
                }
                // The file existence check runs for each entry even when debug output is off,
                // since only the message text is deferred.
                trashList?.forEach { media ->
                    val exists = File(media.path).exists()
                    LoggerRegistry.main.logDebugLazy({
                        "TrashTT:: init: exists: $exists, data: $media"
                    })
                }

                // A fresh TRASH folder replaces currentFolder on every run, taking its sort
                // settings from FolderCache and two flags from preferences that default to false
                // and true.
                val trash = FolderData(FolderType.TRASH.value, FolderCache.trashPath).apply {
                    folderType = FolderType.TRASH
                    mediaList = trashList
                    isCreateByOwner = true
                    isOwnerRule = AppPrefs.getPref(false, "trash_is_owner_rule") as Boolean
                    sortRule = FolderCache.sortRule
                    sortDirect = FolderCache.sortDirect
                    isBaseDate = AppPrefs.getPref(true, "trash_is_base_date") as Boolean
                }

                TrashManager.currentFolder = trash
                return

            }
        }
    }
}
