/*
 * Keeps a process-wide cache of folders keyed by folder id and a single-thread executor that runs
 * delete, load and restore jobs one at a time, in the order they are queued. addMediaToFolder puts
 * new media into both its target folder and the aggregate SECRET_ALL folder, registers the folder
 * if it is new, and stores each item's new parent. Folder changes reach the outside through three
 * routes: the optional listener saves folders, the optional observer saves or deletes media
 * records, and saveFolders pushes a snapshot of every folder, trash included, into mediaUpdater.
 * When listener or observer is null, its calls are skipped.
 */
package app.media.folder2

import app.background.BackgroundTask
import app.base.BaseActivity
import app.database.DiscountConfig
import app.function.OneArgFunction
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media2.FolderType
import files.FileUtils
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import media.dao.MediaDataWriter
import media.dao.SecretFolderWriter
import com.applovin.impl.Q_2
import java.util.AbstractList
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MediaFolderManager {
    companion object {
        @JvmField
        val instance: MediaFolderManager = MediaFolderManager()

        /**
         * Keyed by folder id; FolderType.SECRET_ALL.value is the key of the aggregate vault
         * folder. A ConcurrentHashMap lets executor jobs and callers on other threads read and
         * write it concurrently.
         */
        val folders: ConcurrentHashMap<String, FolderData> =
            ConcurrentHashMap()

        /**
         * One thread, so a job queued later, such as a restore after a delete or the
         * BackgroundTask from saveFolders(true), sees the effects of every job queued before it.
         */
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * The JvmName is needed because the default getter would have the same JVM signature as
         * the explicit getMediaUpdater() below.
         */
        @get:JvmName("mediaUpdaterValue")
        val mediaUpdater: DiscountConfig = DiscountConfig(16)

        var observer: MediaDataWriter? = null

        var listener: SecretFolderWriter? = null

        var enabled: Boolean = false

        @JvmStatic
        fun notifyFolderChanged(folderData: FolderData) {
            listener?.saveFolder(folderData)
        }

        @JvmStatic
        fun deleteMediaList(
            callback: OneArgFunction,
            activity: BaseActivity,
            deleteList: ArrayList<MediaData>
        ) {
            // Each registered logger gets a level-3 message; the string is only built when at
            // least one logger exists.
            if (LogDispatcher.hasLoggers()) {
                var obj: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (obj == null) {
                        if (LogDispatcher.hasLoggers()) {
                            obj = "deleteMediaList: "
                        }
                    }
                    logger.logMessage(3, obj, null)
                }
            }
            executor.execute(MediaTask(deleteList, callback, activity, 0))
        }

        /**
         * Same as deleteMediaList, except that the task is built with 1 instead of 0.
         */
        @JvmStatic
        fun deleteMediaListSilently(
            callback: OneArgFunction,
            activity: BaseActivity,
            deleteList: ArrayList<MediaData>
        ) {
            if (LogDispatcher.hasLoggers()) {
                var obj: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (obj == null) {
                        if (LogDispatcher.hasLoggers()) {
                            obj = "deleteMediaList: "
                        }
                    }
                    logger.logMessage(3, obj, null)
                }
            }
            executor.execute(MediaTask(deleteList, callback, activity, 1))
        }

        @JvmStatic
        fun getSecretFolder(): FolderData? {
            return folders.get(FolderType.SECRET_ALL.value)
        }

        @JvmStatic
        fun getFolder(folderId: String): FolderData? {
            return folders.get(folderId)
        }

        /**
         * Returns the parentName shared by the items, or null when they differ or the list is
         * empty. Leading null names are skipped: [null, "a", "a"] gives "a", while ["a", null]
         * gives null.
         */
        @JvmStatic
        fun getCommonParentName(list: ArrayList<MediaData>): String? {
            var name: String? = null
            for (mediaData in list) {
                if (name == null) {
                    name = mediaData.parentName
                } else if (mediaData.parentName != name) {
                    return null
                }
            }
            return name
        }

        @JvmStatic
        fun loadMedia(
            activity: BaseActivity,
            list: ArrayList<MediaData>,
            consumer: OneArgFunction,
            consumer2: OneArgFunction,
            consumer3: OneArgFunction
        ) {
            // Both signals go out on the caller's thread before the job is queued, so the caller
            // sees the start state and 0 progress at once.
            consumer.invoke(true)
            consumer2.invoke(0.0f)
            executor.execute(
                Q_2(
                    activity,
                    list,
                    consumer2,
                    consumer,
                    consumer3,
                    4
                )
            )
        }

        @JvmStatic
        fun deleteMediaItems(
            activity: BaseActivity, media: AbstractList<MediaData>,
            callback: OneArgFunction?
        ) {
            if (LogDispatcher.hasLoggers()) {
                var str2: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (str2 == null) {
                        if (LogDispatcher.hasLoggers()) {
                            str2 = "deleteMediaList: "
                        }
                    }
                    logger.logMessage(3, str2, null)
                }
            }
            executor.execute(
                app.dispatch.MediaTask(
                    media,
                    callback,
                    activity,
                    27
                )
            )
        }

        /**
         * The live signal that the vault folders changed.
         */
        @JvmStatic
        fun getMediaUpdater(): DiscountConfig = mediaUpdater

        /**
         * Moves vault media into the vault's trash folder in the cached folders (they leave their
         * own folder and SECRET_ALL), then saves the folders and raises the change flag.
         */
        @JvmStatic
        fun deleteSecretMedia(list: List<MediaData>) {
            app.media.util.MediaUtils.moveMediaListToTrash(ArrayList(list), null, folders)
            // Passing true queues the snapshot on the executor instead of building it on this
            // thread.
            instance.saveFolders(true)
            app.state.FlagHolder.setFlag(true)
        }

        /**
         * Takes vault media back out to the gallery on the executor: each restored item leaves the
         * vault's folders and records, its copy joins the gallery's media cache, and callback gets
         * the list of restored copies on the main thread.
         */
        @JvmStatic
        fun restore(activity: BaseActivity, list: ArrayList<MediaData>, callback: (Any?) -> Any?) {
            executor.execute {
                val restored = ArrayList<MediaData>()
                // restored collects the items that restoreMedia passes to the lambda; copies is
                // the list it returns.
                val copies = app.media3.MediaTransfer.restoreMedia(activity, list, null) { restored.add(it) }
                for (folder in folders.values) {
                    // Turning restored into a set avoids scanning the whole list again for each
                    // element the Vector checks.
                    folder.mediaList?.removeAll(restored.toSet())
                }
                // Records are deleted and the folders republished only if at least one item was
                // restored. saveFolders(false) runs directly here, because this code already runs
                // on the executor thread.
                if (restored.isNotEmpty()) {
                    observer?.deleteList(restored)
                    instance.saveFolders(false)
                }
                app.rules.MediaCache.insertMediaList(copies)
                app.util2.MainThreadRunner.runOnMain { callback.invoke(copies) }
            }
        }
    }


    /**
     * Synchronized on the instance, so two folder listings never run at once. It returns a fresh
     * list and does not copy the map. Trash folders are left out unless includeTrash is true, and
     * an exception while reading one folder drops only that folder.
     */
    @Synchronized
    fun getFolderList(includeTrash: Boolean): java.util.ArrayList<FolderData?> {
        val listFolders = java.util.ArrayList<FolderData?>()
        for (folderData in folders.values) {
            if (folderData == null) {
                continue
            }
            runCatching {
                if (!includeTrash && folderData.isTrashFolder) {
                    return@runCatching
                }
                listFolders.add(folderData)
            }
        }
        return listFolders
    }

    fun addMediaToFolder(folderData: FolderData?, arrayList: ArrayList<MediaData>) {
        var mediaList: Vector<MediaData>? = null

        if (folderData != null) {
            mediaList = folderData.mediaList
        }
        if (mediaList == null) {
            mediaList = Vector<MediaData>()
            if (folderData != null) {
                folderData.mediaList = mediaList
            }
        }
        // New items are inserted at the front and then the whole list is re-sorted with
        // FileUtils.sortMediaList. When the folder has no list yet, a new Vector is attached to it
        // first.
        mediaList.addAll(0, arrayList)
        FileUtils.sortMediaList(mediaList)
        var mediaList2: Vector<MediaData>? = null


        val sl: FolderData? =
            folders.get(
                FolderType.SECRET_ALL
                    .value
            )
        if (sl != null) {
            mediaList2 = sl.mediaList
        }
        if (mediaList2 == null) {
            mediaList2 = Vector<MediaData>()
            if (sl != null) {
                sl.mediaList = mediaList2
            }
        }
        // The same items also go into the SECRET_ALL list. When no SECRET_ALL folder is cached,
        // the new Vector is not attached to any folder.
        mediaList2.addAll(0, arrayList)
        FileUtils.sortMediaList(mediaList2)

        // folderData and its folderId must be non-null here. A null value throws, after the lists
        // above have already changed.
        val id = folderData!!.folderId!!
        // A folder that is not yet cached is added and saved once through listener. A cached one
        // is only updated in place.
        if (getFolder(id) == null) {
            folders.put(id, folderData)
            listener?.saveFolder(folderData)
        }
        for (mediaData in arrayList) {
            // Parent names are set before observer saves the list, so the saved records carry the
            // new folder id.
            mediaData.parentName = folderData.folderId
        }
        observer?.saveMediaList(arrayList)
        val mediaList3 = folderData.mediaList
        if (mediaList3 != null) {
            FileUtils.sortMediaList(mediaList3)
        }
        val fl2: FolderData? = getSecretFolder()
        if (fl2 != null) {
            val mediaList4 = fl2.mediaList
            if (mediaList4 != null) {
                FileUtils.sortMediaList(mediaList4)
            }
        }
        // Publishes the snapshot on the calling thread.
        saveFolders(false)
    }

    /**
     * With async true, a BackgroundTask(5) is queued behind the jobs already on the executor. With
     * false, the folder list including trash is built and handed to mediaUpdater at once.
     */
    fun saveFolders(async: Boolean) {
        if (async) {
            executor.execute(BackgroundTask(5))
            return
        }
        val list: MutableList<FolderData?> =
            getFolderList(true)
        mediaUpdater.update(list)
    }




}
