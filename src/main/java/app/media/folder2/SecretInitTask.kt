/*
 * Builds the in-memory secret album from its databases when mode is 0, or starts HomeActivity as a
 * fresh task for any other mode. Mode 0 opens the media database once, opens the folder database,
 * and puts their writers on MediaFolderManager as listener and observer. It then reloads the
 * shared folders map and makes sure the default, trash and all-items folders exist. It copies
 * old-database data once while a preference allows it, then loads every media record and attaches
 * each one to a folder. Finally it fills the all-items list, sorts each list and saves the
 * folders. MediaTask later reads the same folders map and observer.
 */
package app.media.folder2

import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsHolder
import app.database.Migration
import events.EventLogger
import files.FileUtils
import logging.LoggerRegistry
import app.media.helper.MediaHelper
import app.media2.FolderType
import app.state.Config
import app.storage2.AppPrefs
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.common.BaseApplication
import com.brisafen.common.firebase.app.AppInfoDatabase
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.activity.HomeActivity
import com.brisafen.secret.data.db.SecretDataDatabase
import com.brisafen.secret.data.db.SecretFolderDatabase
import com.brisafen.secret.data.db.SecretOldDataDatabase
import com.brisafen.secret.data.db.SecretOldFolderDatabase
import java.io.File
import java.util.HashSet
import java.util.Vector
import media.dao.MediaDataWriter
import media.dao.SecretFolderWriter
import app.log.LogDispatcher

/**
 * mode 0 runs the album initialisation and any other value starts the home screen; application
 * supplies the context for databases and for the activity start.
 */
class SecretInitTask(@JvmField val application: CoreApplication, @JvmField val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Config.name is the base storage path; when it is null mode 0 does nothing at
                // all, so the managers keep whatever state they had.
                val item = Config.name
                if (item != null) {
                    // Double-checked locking on SecretDataDatabase.migrationContainer: the outer
                    // check skips the lock once the database exists, and the inner check stops two
                    // threads from both building it.
                    if (SecretDataDatabase.instance == null) {
                        synchronized(SecretDataDatabase.migrationContainer) {
                            if (SecretDataDatabase.instance == null) {
                                // This inner item shadows the base path only inside the block; the
                                // folder paths built later use the outer item, the base storage
                                // path.
                                val item = item.plus(File.separator)
                                    .plus("secret_media_db")
                                if (LogDispatcher.hasLoggers()) {
                                    var message: String? = null
                                    for (provider in LoggerRegistry.loggers) {
                                        if (message == null && LogDispatcher.hasLoggers()) {
                                            message = "init: storagePath: " + item
                                        }
                                        provider.logMessage(3, message, null)
                                    }
                                }
                                val builder = B_2.l(
                                    application.applicationContext,
                                    SecretDataDatabase::class.java,
                                    item
                                )
                                val migration7_8 = Migration(7)
                                builder.d.add(migration7_8)
                                builder.i = true
                                // The built instance is published while still inside the lock, so
                                // a second thread waiting on the lock sees it and skips the build.
                                SecretDataDatabase.instance = builder.b() as SecretDataDatabase
                            }
                        }
                    }
                    SecretFolderDatabase.migrationContainer.initSecretFolderDatabase(item, application)
                    val database = SecretFolderDatabase.instance
                    // The folder writer is stored as listener and the media writer as observer;
                    // either is null when its database instance is null, and later steps then skip
                    // their writes.
                    MediaFolderManager.listener = database?.lazyHelper?.value as SecretFolderWriter?
                    val database2 = SecretDataDatabase.instance
                    MediaFolderManager.observer = database2?.lazyHelper?.value as MediaDataWriter?
                    val iFolderDataWriter = MediaFolderManager.listener
                    // A failing folder query posts true to loadErrorFlag and yields null, and a
                    // null listener also yields null; either way the code continues with an empty
                    // folder list.
                    val mutableList =
                        if (iFolderDataWriter != null) runCatching {
                            @Suppress("UNCHECKED_CAST")
                            iFolderDataWriter.secretFolderDao.getAll() as List<FolderData>
                        }
                            .onFailure { BaseApplication.loadErrorFlag.postValue(true) }
                            .getOrNull()
                        else null

                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "init: folderList1: " + mutableList
                            }
                            provider.logMessage(3, message, null)
                        }
                    }

                    val folderDataMap = MediaFolderManager.folders
                    val folderList = mutableList ?: ArrayList()

                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "initFolderMap: "
                            }
                            provider.logMessage(3, message, null)
                        }
                    }
                    // The shared map is cleared before refilling, so folders left over from an
                    // earlier run do not stay in it.
                    folderDataMap.clear()

                    // Each loaded folder gets its type parsed from its folderId and is keyed by
                    // that id, so a duplicate id keeps the last folder read.
                    folderList.forEach {
                        val folderId = it.folderId
                        val mediaType = MediaHelper.parseMediaTypeOrDefault(
                            FolderType.SECRET,
                            folderId
                        )
                        it.folderType = mediaType
                        folderDataMap[it.folderId] = it
                    }
                    // The three required folders are looked up in the loaded list, not in the map.
                    // Any that are missing are made, marked as owned, saved through the listener
                    // when it exists, and added to the map.
                    var folderData =
                        folderList.firstOrNull { it.folderType === FolderType.SECRET_DEFAULT }
                    if (folderData == null) {
                        val value = FolderType.SECRET_DEFAULT.value
                        // The default folder's path is the base path plus its type value, and it
                        // is pinned to the top.
                        val folderData2 = FolderData(
                            value,
                            item + File.separator + value,
                            isCreateByOwner = true
                        )
                        folderData2.folderType = FolderType.SECRET_DEFAULT
                        folderData2.isSetTop = true
                        if (iFolderDataWriter != null) {
                            iFolderDataWriter.saveFolder(folderData2)
                        }
                        folderDataMap[value] = folderData2
                    }
                    folderData = folderList.firstOrNull { it.folderType === FolderType.SECRET_TRASH }
                    if (folderData == null) {
                        val value2 = FolderType.SECRET_TRASH.value
                        // The trash folder is built the same way as the default one: its path is
                        // the base path plus its value, and it is pinned.
                        val folderData3 = FolderData(
                            value2,
                            item + File.separator + value2,
                            isCreateByOwner = true
                        )
                        folderData3.folderType = FolderType.SECRET_TRASH
                        folderData3.isSetTop = true
                        if (iFolderDataWriter != null) {
                            iFolderDataWriter.saveFolder(folderData3)
                        }
                        folderDataMap[value2] = folderData3
                    }
                    // The all-items folder is found by isAllFolder rather than by type. A new one
                    // has a null path and is not pinned, because its list is rebuilt from every
                    // media item further down.
                    folderData = folderList.firstOrNull { it.isAllFolder }
                    if (folderData == null) {
                        val value3 = FolderType.SECRET_ALL.value
                        val folderData4 = FolderData(
                            value3,
                            null,
                            isCreateByOwner = true
                        )
                        folderData4.folderType = FolderType.SECRET_ALL
                        if (iFolderDataWriter != null) {
                            iFolderDataWriter.saveFolder(folderData4)
                        }
                        folderDataMap[value3] = folderData4
                    }

                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "init: folderList2: " + mutableList
                            }
                            provider.logMessage(3, message, null)
                        }
                    }

                    val dataObserver = MediaFolderManager.observer
                    // One-time copy of the data kept in the old databases
                    val isMigrate = AppPrefs.get(true, "secret_database_1111") as Boolean
                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "SecretDataRepositoryTT:: migrationOldData: isMigrate: " + isMigrate
                            }
                            provider.logMessage(3, message, null)
                        }
                    }
                    if (isMigrate) {
                        try {
                            SecretOldFolderDatabase.migrationContainer.initDatabase(application)
                            SecretOldDataDatabase.migrationContainer.initDatabases(application)
                            // Either old read yields null when its database instance or DAO is
                            // missing, and that part of the copy is then skipped.
                            val oldFolderList = SecretOldFolderDatabase.instance?.oldFolderDao()?.getAll()
                            val oldMediaList = SecretOldDataDatabase.instance?.oldMediaDao()?.getAll()
                            if (oldFolderList != null && iFolderDataWriter != null) {
                                runCatching { iFolderDataWriter.secretFolderDao.insertAll(oldFolderList) }
                                    .onFailure { BaseApplication.loadErrorFlag.postValue(true) }
                                    // The copied folders join the map, so their media below keep
                                    // them and the folders are not made again with defaults.
                                    .onSuccess {
                                        oldFolderList.filterIsInstance<FolderData>().forEach {
                                            it.folderType = MediaHelper.parseMediaTypeOrDefault(FolderType.SECRET, it.folderId)
                                            folderDataMap[it.folderId] = it
                                        }
                                    }
                            }
                            // The old media records are written through the observer, so the full
                            // load below already includes them.
                            if (oldMediaList != null && dataObserver != null) {
                                dataObserver.saveMediaList(oldMediaList)
                            }
                            // Cleared only here, so a throw while opening, reading or saving
                            // leaves the copy to run again at the next start.
                            AppPrefs.putPref(false, "secret_database_1111")
                        } catch (e: Exception) {
                            // An exception is only printed, and initialisation goes on with
                            // whatever was copied.
                            e.printStackTrace()
                        }
                    }

                    // A failed query posts true to loadErrorFlag and gives an empty list. A null
                    // observer gives null, which skips the whole attach step, including the
                    // all-items list and the sorting.
                    val mediaList =
                        if (dataObserver != null) runCatching { dataObserver.secretDataDao.getAll() }
                            .onFailure { BaseApplication.loadErrorFlag.postValue(true) }
                            .getOrElse { ArrayList() }
                        else null

                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "init: mediaList: " + mediaList
                            }
                            provider.logMessage(3, message, null)
                        }
                    }
                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "attachMediaToFolder: "
                            }
                            provider.logMessage(3, message, null)
                        }
                    }
                    val initVec = mediaList
                    val dataVec = folderDataMap
                    //存储不存在的path
                    if (initVec != null) {
                        val emptyList = HashSet<MediaData>()
                        val tempTrash = HashSet<MediaData>()
                        for (mediaData in initVec) {
                            // initParentName reports whether the record changed, and only then is
                            // it saved again; this runs before the existence check, but missing
                            // items are never saved here.
                            var updateSql = mediaData.initParentName()
                            // Files that no longer exist are set aside and left out of every
                            // folder.
                            if (!mediaData.isExist) {
                                emptyList.add(mediaData)

                                if (LogDispatcher.hasLoggers()) {
                                    var message: String? = null
                                    for (provider in LoggerRegistry.loggers) {
                                        if (message == null && LogDispatcher.hasLoggers()) {
                                            message = "attachMediaToFolder: no exist: path：" + mediaData.absolutePath
                                        }
                                        provider.logMessage(3, message, null)
                                    }
                                }
                                continue
                            }
                            if (updateSql) {
                                dataObserver?.saveMedia(mediaData)
                            }
                            // Collected items are filed under trash instead of their parent.
                            // Example: A exists with parent "x", B is missing, C is collected; A
                            // goes to folder "x", B into emptyList, C into trash and tempTrash,
                            // and the all-items list ends as [A].
                            var parentFolderID =
                                if (mediaData.isCollect) FolderType.SECRET_TRASH.value else mediaData.parentName
                            if (parentFolderID != null) {
                                var folderData5 = dataVec[parentFolderID]
                                if (folderData5 == null) {
                                    //找不到相关文件夹则手动创建
                                    val path = item + File.separator + parentFolderID
                                    folderData5 = FolderData(
                                        parentFolderID,
                                        path
                                    )
                                    // A folder made on the fly takes the default or trash type
                                    // when its id matches those values, and otherwise the plain
                                    // secret type; it is not pinned and is saved when a listener
                                    // exists.
                                    val mediaCategory =
                                        if (parentFolderID == FolderType.SECRET_DEFAULT.value) FolderType.SECRET_DEFAULT
                                        else if (parentFolderID == FolderType.SECRET_TRASH.value) FolderType.SECRET_TRASH
                                        else FolderType.SECRET
                                    folderData5.folderType = mediaCategory
                                    dataVec[parentFolderID] = folderData5

                                    iFolderDataWriter?.saveFolder(folderData5)
                                }
                                var mediaDataList = folderData5.mediaList
                                if (mediaDataList == null) {
                                    mediaDataList = Vector()
                                    folderData5.mediaList = mediaDataList
                                }
                                mediaDataList.add(mediaData)
                                // Trash items are tracked so they can be left out of the all-items
                                // list.
                                if (parentFolderID == FolderType.SECRET_TRASH.value) {
                                    tempTrash.add(mediaData)
                                }
                            }
                        }
                        val folderData6 = dataVec[FolderType.SECRET_ALL.value]
                        // The all-items list starts as every loaded record and then loses the
                        // missing items and the trash items.
                        val tempAll = Vector(initVec)
                        if (emptyList.isNotEmpty()) {
                            tempAll.removeAll(emptyList)
                            // The missing records are passed to saveList, and an event is logged
                            // whose parameter carries the app version code, or -1 when app info is
                            // absent.
                            dataObserver?.saveList(ArrayList(emptyList))
                            val to = Bundle()
                            val c = AppInfoDatabase.appInfo
                            to.putString(
                                "custom_param",
                                "code:" + (c?.versionCode ?: -1L)
                            )
                            EventLogger.logEvent(
                                "secret_has_empty_file",
                                to,
                                LoggerRegistry
                            )
                            var firebaseAnalyticsHelper2 = AnalyticsHolder.analytics
                            if (firebaseAnalyticsHelper2 != null) {
                                firebaseAnalyticsHelper2.a.f(
                                    to,
                                    null,
                                    "secret_has_empty_file",
                                    false
                                )
                            }
                        }
                        if (tempTrash.isNotEmpty()) {
                            tempAll.removeAll(tempTrash)
                        }
                        if (folderData6 != null) {
                            // The list is replaced outright, so anything attached to this folder
                            // by parent name above is overwritten by tempAll.
                            folderData6.mediaList = tempAll
                        }
                        // Each folder list is passed to sortMediaList only after all items are
                        // attached.
                        for (folderData7 in dataVec.values) {
                            val mediaDataList2 = folderData7.mediaList
                            if (mediaDataList2 != null) FileUtils.sortMediaList(mediaDataList2)
                        }
                    }

                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (provider in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "SecretDataRepositoryTT:: init: folderDataMap: $folderDataMap"
                            }
                            provider.logMessage(3, message, null)
                        }
                    }

                    // Folder state is saved only after every folder has been rebuilt.
                    MediaFolderManager.instance.saveFolders(false)
                }
            }
            else -> {//startHomeActivity
                val newIntent = Intent(application, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK starts HomeActivity in a new task and clears
                // the old one; NEW_TASK is needed because the start comes from the application
                // context, not from an activity.
                newIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                application.startActivity(newIntent)
            }
        }
    }
}
