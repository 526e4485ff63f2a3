/*
 * Carries out one of three bulk actions on a list of secret media, picked by mode, on whichever
 * thread runs it. Mode 0 deletes the files and takes each successfully deleted item out of the
 * shared MediaFolderManager folder lists and the data observer. Mode 1 hands the list to the trash
 * move, and any other mode removes the items from collections, storage and the trash repository.
 * Folder state is saved with saveFolders(false). The callback then gets a Boolean in modes 0 and
 * 1, and in the other mode a DispatchTask is run on the main thread.
 */
package app.media.folder2

import app.base.BaseActivity
import util.CollectionUtils
import files.FileUtils
import app.function.OneArgFunction
import app.home2.DispatchTask
import logging.LoggerRegistry
import app.media.util.MediaUtils
import app.media2.FolderType
import app.media5.CollectManager
import app.state.FlagHolder
import toast.ToastHelper
import app.trash.TrashManager
import app.util2.MainThreadRunner
import com.brisafen.albumhelper.R
import com.brisafen.common.media.data.MediaData
import java.util.Vector
import app.log.LogDispatcher

/**
 * mode picks the action: 0 deletes, 1 moves to trash, any other value deletes from collections and
 * the trash repository; context is used for toast strings and for DispatchTask.
 */
class MediaTask(
    @JvmField val list: ArrayList<MediaData>, @JvmField val callback: OneArgFunction, @JvmField val context: BaseActivity, @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {//deleteMediaList
                val dataObserver = MediaFolderManager.observer
                val folderMap = MediaFolderManager.folders
                // Works on a copy, so later changes to the caller's list do not affect this loop.
                val removeList = ArrayList(list)
                // The log message is built once, only when loggers exist, and the same text is
                // sent to every registered provider.
                if (LogDispatcher.hasLoggers()) {
                    var message: String? = null
                    for (provider in LoggerRegistry.loggers) {
                        if (message == null && LogDispatcher.hasLoggers()) {
                            message = "deleteMediaList: removeList.size: " + removeList.size
                        }
                        provider.logMessage(3, message, null)
                    }
                }
                val totalSize = removeList.size
                val mediaList = ArrayList<MediaData>()
                val mediaFolderManager = MediaFolderManager.instance
                // Walks from last to first, so mediaList ends up holding the deleted items in
                // reverse input order.
                for (i in totalSize - 1 downTo 0) {
                    val mediaData = removeList[i]
                    // Only items whose file delete succeeds are collected and detached; a failed
                    // item stays in every folder list and in the observer.
                    if (FileUtils.delete(mediaData.path)) {
                        mediaList.add(mediaData)
                        val parentName = mediaData.parentName
                        var folderData = if (parentName != null) folderMap[parentName] else null
                        if (folderData != null) {
                            var mediaDataList = folderData.mediaList
                            // A missing list is replaced by an empty Vector before removal, so
                            // after this the folder always has a non-null list.
                            if (mediaDataList == null) {
                                mediaDataList = Vector()
                                folderData.mediaList = mediaDataList
                            }
                            mediaDataList.remove(mediaData)
                        }
                        // The item is also removed from the trash folder, whether or not trash was
                        // its parent.
                        folderData = folderMap[FolderType.SECRET_TRASH.value]
                        if (folderData != null) {
                            var mediaDataList = folderData.mediaList
                            if (mediaDataList == null) {
                                mediaDataList = Vector()
                                folderData.mediaList = mediaDataList
                            }
                            mediaDataList.remove(mediaData)
                        }
                    }
                }
                // The all-items folder is updated once after the loop, removing only the items
                // that were really deleted.
                val folderData = folderMap[FolderType.SECRET_ALL.value]
                if (folderData != null) {
                    var mediaDataList = folderData.mediaList
                    if (mediaDataList == null) {
                        mediaDataList = Vector()
                        folderData.mediaList = mediaDataList
                    }
                    mediaDataList.removeAll(CollectionUtils.toList(mediaList))
                }
                // With no observer set, the stored records are left as they are.
                dataObserver?.deleteList(mediaList)
                // Example: 3 items where 2 deletes succeed gives flag false, so the callback gets
                // true and no toast is shown; an empty input or all-failed input gives false and
                // the failure toast.
                val flag = mediaList.isEmpty()
                mediaFolderManager.saveFolders(false)
                callback.invoke(!flag)
                if (flag) {
                    ToastHelper.show(context.getString(R.string.feature_delete_failed))
                }
            }

            1 -> {//moveMediaListToTrashFolder
                val dataObserver = MediaFolderManager.observer
                val folderMap = MediaFolderManager.folders
                // The callback gets true and the tip is shown without checking the result of the
                // move.
                MediaUtils.moveMediaListToTrash(list, dataObserver, folderMap)
                callback.invoke(true)
                MediaFolderManager.instance.saveFolders(false)
                FlagHolder.setFlag(true)
                ToastHelper.show(context.getString(R.string.album_recycle_bin_move_to_tips))
            }

            else -> {//deleteMediaListFromDatabase
                // Only items marked as collected are passed to CollectManager.
                val mediaList = ArrayList<MediaData>()
                for (data in list) {
                    if (data.isCollect) mediaList.add(data)
                }
                CollectManager.deleteCollectList(mediaList)
                // Delete results are ignored; the repository delete below receives the whole list
                // either way.
                for (data in list) {
                    FileUtils.delete(data.path)
                }
                TrashManager.repository?.delete(list)
                // DispatchTask runs on the main thread only after the collection, file and
                // repository steps have finished on this thread.
                MainThreadRunner.runOnMain { DispatchTask(callback, context, list).invoke() }
            }
        }
    }
}
