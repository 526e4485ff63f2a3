/*
 * Runs one gallery action against a single media item, chosen by the constructor's kind: kind 0
 * passes the item to SecretMediaManager.loadMedia, kind 1 carries out a FileAction picked from the
 * more menu, kind 2 restores the item, and any other kind deletes it. Almost every path reads
 * presenter.dataSource and branches on its mode, where mode 0 goes to the plain helpers
 * (FileOperator, FolderPicker, MediaFileTasks, AlbumRepository) and the other modes go to their
 * secret-folder counterparts. Results return to the controller through a GalleryCallbacks instance
 * wrapped in ResultCallback, LockResultCallback or MediaResultCallback, each built with an integer
 * tag. Only kind 1 reads the invoke argument, and every path returns Unit.
 */
package app.gallery2

import app.rules.MediaCache as AlbumRepository
import analytics.AnalyticsHolder
import android.content.Context
import com.bumptech.glide.d_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.gallery.GalleryActivity
import app.media.util.AndroidUtils as FolderPicker
import common.VideoSupport
import dialog.TipDialog
import fileops.FileOperator
import lock.MediaLocker
import logging.LogTree as Logger
import logging.LoggerRegistry as Loggers
import media.MediaFileTasks
import app.filemenu.FileAction
import results.ResultCallback
import secret.DeleteTask
import app.media.folder2.MediaFolderManager as SecretMediaManager
import secretfileops.SecretFileOperator
import app.config.SelectActivityLauncher as SecretFolderPicker
import secretui.ProgressCallback
import app.media.action.LazyLogMessage
import tasks.RenameCallback
import app.callbacks.EventDispatcher as TaskCallback
import toast.ToastHelper as Toaster
import events.EventLogger as EventTracker
import viewer.CallbackAdapter
import viewer.LockResultCallback
import viewer.MediaResultCallback

/**
 * One instance binds a controller, a target item and a kind, so this single class can act as
 * several different OneArgFunction callbacks.
 */
class MoreMenuLambda(val presenter: GalleryController, val mediaData: MediaData, val kind: Int) : app.function.OneArgFunction {
    // kind selects which gallery action this callback runs
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val controller = presenter
                val delegate = controller.dataSource
                // Tag 6 is the same GalleryCallbacks tag that the lock action uses below.
                val callback = GalleryCallbacks(controller, 6)
                val media = mediaData
                // Only mode 1 does anything here, and every other mode returns Unit without
                // acting.
                when (delegate.mode) {
                    1 -> {
                        // In mode 1 the shared holder field is read as a GalleryActivity, while
                        // the mode 0 lock branch stores a MediaLocker in the same field, so what
                        // holder contains depends on the mode.
                        val activity = delegate.holder as GalleryActivity?
                        if (activity != null) {
                            // The manager takes a list, so the single item is wrapped in a
                            // one-element list.
                            val list = ArrayList<MediaData>()
                            list.add(media)
                            // Two ProgressCallbacks (tags 0 and 1) go along with a ResultCallback
                            // tagged 26 that carries both the data source and the controller
                            // callback.
                            SecretMediaManager.loadMedia(
                                activity,
                                list,
                                ProgressCallback(activity, 0),
                                ProgressCallback(activity, 1),
                                ResultCallback(26, delegate, callback)
                            )
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            1 -> {
                // The argument must be a FileAction, and the unchecked cast throws
                // ClassCastException for anything else, including null.
                val action = o as FileAction
                val media = mediaData
                val controller = presenter
                // Dispatch uses the enum ordinal, so ordinals 0 to 7 each have a branch and any
                // other value throws NoWhenBranchMatchedException.
                when (action.ordinal) {
                    0 -> {
                        // Each menu action records its event twice, once through EventTracker and
                        // once through the analytics instance when that instance is non-null.
                        EventTracker.logEvent("gallery_more_lock", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_lock", false)
                        }
                        val delegate = controller.dataSource
                        // Lock, open, rename and print act on the item under the pager's current
                        // position, not on the mediaData this callback was built with.
                        val curPosition = controller.binding.viewPager.currentItem
                        val galleryAction = GalleryCallbacks(controller, 6)
                        val activity = controller.activity
                        when (delegate.mode) {
                            0 -> {
                                // getOrNull returns null for an out-of-range position, for example
                                // position 5 in a three-item list, and in that case nothing is
                                // locked.
                                val data = delegate.mediaList.getOrNull(curPosition)
                                // An existing MediaLocker in holder is reused, otherwise a new one
                                // is created, and it is stored back so later lock actions share it
                                // even when no data was found.
                                var locker = delegate.holder as MediaLocker?
                                if (locker == null) {
                                    locker = MediaLocker(activity, true)
                                }
                                delegate.holder = locker
                                if (data != null) {
                                    // The single item is locked in a new list, and
                                    // LockResultCallback (tag 0) reports back with the data
                                    // source, the item, the activity and the controller callback.
                                    locker.lock(arrayListOf(data), LockResultCallback(delegate, data, activity, galleryAction, 0))
                                }
                            }
                            else -> {}
                        }
                    }
                    1 -> {
                        EventTracker.logEvent("gallery_more_open", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_open", false)
                        }
                        val dataSource = controller.dataSource
                        val curPosition = controller.binding.viewPager.currentItem
                        when (dataSource.mode) {
                            0 -> {
                                // mediaAt may return null, and then the action does nothing.
                                val object_1 = dataSource.mediaAt(curPosition)
                                if (object_1 != null) {
                                    (dataSource.fileOperator as FileOperator?)?.openWith(object_1)
                                }
                            }
                            else -> {
                                // The log text is built at most once, on the first tree and only
                                // while logging is enabled. Each tree then gets it at level 3 with
                                // no throwable, and with no trees the string is never built.
                                if (Logger.isEnabled()) {
                                    var message: String? = null
                                    for (tree in Loggers.trees) {
                                        if (message == null) {
                                            if (Logger.isEnabled()) {
                                                message = "dealOpenWidth: curPosition: $curPosition"
                                            }
                                        }
                                        tree.log(3, message, null)
                                    }
                                }
                                // The secret path repeats the position lookup after logging, so it
                                // opens the same item that the log line names.
                                val object_1 = dataSource.mediaAt(curPosition)
                                if (object_1 != null) {
                                    (dataSource.fileOperator as SecretFileOperator?)?.openWith(object_1)
                                }
                            }
                        }
                    }
                    2 -> {
                        EventTracker.logEvent("gallery_more_rename", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_rename", false)
                        }
                        val dataSource = controller.dataSource
                        val curPosition = controller.binding.viewPager.currentItem
                        when (dataSource.mode) {
                            0 -> {
                                val object_1 = dataSource.mediaAt(curPosition)
                                if (object_1 != null) {
                                    (dataSource.fileOperator as FileOperator?)?.rename(object_1, RenameCallback(2))
                                }
                            }
                            else -> {
                                if (Logger.isEnabled()) {
                                    var message: String? = null
                                    for (tree in Loggers.trees) {
                                        if (message == null) {
                                            if (Logger.isEnabled()) {
                                                message = "dealRename: curPosition: $curPosition"
                                            }
                                        }
                                        tree.log(3, message, null)
                                    }
                                }
                                val object_1 = dataSource.mediaAt(curPosition)
                                if (object_1 != null) {
                                    val operator = dataSource.fileOperator as SecretFileOperator?
                                    if (operator != null) {
                                        // Unlike the plain rename, the secret rename also receives
                                        // the data source's current folder.
                                        operator.rename(object_1, dataSource.folder, RenameCallback(2))
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        // Move and copy do not look up the pager position. They use mediaData's
                        // parent name as the starting folder.
                        EventTracker.logEvent("gallery_more_move", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_move", false)
                        }
                        val dataSource = controller.dataSource
                        val activity = controller.activity
                        when (dataSource.mode) {
                            0 -> {
                                // Request code 1101 marks a move, copy uses 1102 with the same
                                // call shape, and the two differ only in that code and in the
                                // title and button strings.
                                FolderPicker.launchFolderSelect(
                                    activity.permissionLauncher,
                                    activity,
                                    1101,
                                    media.getParentName(),
                                    activity.getString(R.string.move_to),
                                    activity.getString(R.string.move)
                                )
                            }
                            else -> {
                                if (Logger.isEnabled()) {
                                    var message: String? = null
                                    for (tree in Loggers.trees) {
                                        if (message == null) {
                                            if (Logger.isEnabled()) {
                                                message = "startMove: "
                                            }
                                        }
                                        tree.log(3, message, null)
                                    }
                                }
                                // Outside mode 0 the secret picker is launched with the same code,
                                // folder and strings as the plain one.
                                SecretFolderPicker.startFolderSelect(
                                    activity.permissionLauncher,
                                    activity,
                                    1101,
                                    media.getParentName(),
                                    activity.getString(R.string.move_to),
                                    activity.getString(R.string.move)
                                )
                            }
                        }
                    }
                    4 -> {
                        EventTracker.logEvent("gallery_more_copy", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_copy", false)
                        }
                        val dataSource = controller.dataSource
                        val activity = controller.activity
                        when (dataSource.mode) {
                            0 -> {
                                // Request code 1102 together with the copy strings is the only
                                // difference from the move call above.
                                FolderPicker.launchFolderSelect(
                                    activity.permissionLauncher,
                                    activity,
                                    1102,
                                    media.getParentName(),
                                    activity.getString(R.string.copy_to),
                                    activity.getString(R.string.copy)
                                )
                            }
                            else -> {
                                if (Logger.isEnabled()) {
                                    var message: String? = null
                                    for (tree in Loggers.trees) {
                                        if (message == null) {
                                            if (Logger.isEnabled()) {
                                                message = "startCopy: "
                                            }
                                        }
                                        tree.log(3, message, null)
                                    }
                                }
                                // This call mirrors the plain copy but goes through the secret
                                // picker.
                                SecretFolderPicker.startFolderSelect(
                                    activity.permissionLauncher,
                                    activity,
                                    1102,
                                    media.getParentName(),
                                    activity.getString(R.string.copy_to),
                                    activity.getString(R.string.copy)
                                )
                            }
                        }
                    }
                    5 -> {
                        EventTracker.logEvent("gallery_more_cover", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_cover", false)
                        }
                        val dataSource = controller.dataSource
                        val context: Context = controller.activity
                        when (dataSource.mode) {
                            0 -> {
                                // With no current folder the cover is not changed and no toast is
                                // shown.
                                val selectFolder = dataSource.folder
                                if (selectFolder != null) {
                                    // The folder's cover is set to this item's path, the folder is
                                    // saved, and then the full folder list is pushed to
                                    // folderNotifier so observers see the new cover before the
                                    // success toast appears.
                                    selectFolder.coverImage = media.getPath()
                                    AlbumRepository.saveFolder(selectFolder)
                                    AlbumRepository.folderNotifier.update(AlbumRepository.getAllFolders())
                                    Toaster.show(context.getString(R.string.save_success))
                                }
                            }
                            else -> {
                                if (Logger.isEnabled()) {
                                    var message: String? = null
                                    for (tree in Loggers.trees) {
                                        if (message == null) {
                                            if (Logger.isEnabled()) {
                                                message = "dealSetCover: mediaData: $media"
                                            }
                                        }
                                        tree.log(3, message, null)
                                    }
                                }
                                val selectFolder = dataSource.folder
                                if (selectFolder != null) {
                                    selectFolder.coverImage = media.getPath()
                                    // When the listener is null this save is skipped, but
                                    // saveFolders(true) and the toast still run.
                                    SecretMediaManager.listener?.saveFolder(selectFolder)
                                    // The secret branch refreshes through saveFolders instead of
                                    // reloading folderState.
                                    SecretMediaManager.instance.saveFolders(true)
                                    Toaster.show(context.getString(R.string.save_success))
                                }
                            }
                        }
                    }
                    6 -> {
                        EventTracker.logEvent("gallery_click_set_as", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_click_set_as", false)
                        }
                        // Videos pass through two checks before a wallpaper is applied, while
                        // images go straight to applyWallpaper.
                        val isVideo = media.isVideo()
                        val activity = controller.activity
                        if (isVideo) {
                            // When video support is unavailable, a hint toast is shown and the
                            // action stops.
                            if (!VideoSupport.isAvailable()) {
                                Toaster.show(activity.getString(R.string.reward_hint_after_play))
                                return Unit
                            }
                        }
                        if (isVideo) {
                            val unlockInfo = activity.galleryData
                            // Because && binds tighter than ||, this is true only when galleryData
                            // is non-null and its type is 6 or 7.
                            if (unlockInfo != null && unlockInfo.type == 6 || unlockInfo != null && unlockInfo.type == 7) {
                                // A tip dialog is built, with GalleryCallbacks tag 7 as its
                                // confirm handler, and passed to d_2.G. The method then returns,
                                // so the wallpaper is not applied on this path.
                                val sharedViewHolder = TipDialog(activity)
                                sharedViewHolder.title = activity.getString(R.string.vip_share_hint_msg)
                                sharedViewHolder.message = activity.getString(R.string.vip_share_hint_subtitle)
                                sharedViewHolder.confirmText = activity.getString(R.string.vip_share_hint_btn)
                                sharedViewHolder.onConfirm = GalleryCallbacks(controller, 7)
                                d_2.G(sharedViewHolder)
                                return Unit
                            }
                        }
                        // This point is reached for every image, and for a video only when video
                        // support is available and galleryData's type is neither 6 nor 7.
                        controller.applyWallpaper(isVideo)
                    }
                    7 -> {
                        EventTracker.logEvent("gallery_more_print", null, Loggers.root)
                        val analytics = AnalyticsHolder.instance
                        if (analytics != null) {
                            analytics.a.f(null, null, "gallery_more_print", false)
                        }
                        val dataSource = controller.dataSource
                        val curPosition = controller.binding.viewPager.currentItem
                        when (dataSource.mode) {
                            0 -> {
                                val object_1 = dataSource.mediaAt(curPosition)
                                if (object_1 != null) {
                                    (dataSource.fileOperator as FileOperator?)?.print(object_1)
                                }
                            }
                            else -> {
                                if (Logger.isEnabled()) {
                                    var message: String? = null
                                    for (tree in Loggers.trees) {
                                        if (message == null) {
                                            if (Logger.isEnabled()) {
                                                message = "dealPrint: curPosition: $curPosition"
                                            }
                                        }
                                        tree.log(3, message, null)
                                    }
                                }
                                val object_1 = dataSource.mediaAt(curPosition)
                                if (object_1 != null) {
                                    (dataSource.fileOperator as SecretFileOperator?)?.print(object_1)
                                }
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Every FileAction branch falls through to here, including those that did nothing
                // because of a null item or folder.
                return Unit
            }
            2 -> {
                val controller = presenter
                val delegate = controller.dataSource
                // Restore reports through GalleryCallbacks tag 5, wrapped in MediaResultCallback
                // with tag 2 for plain media or 9 for secret media.
                val callback = GalleryCallbacks(controller, 5)
                val media = mediaData
                val activity = controller.activity
                when (delegate.mode) {
                    0 -> {
                        // The plain restore passes TaskCallback tags 2 and 16, the same pair that
                        // moveToRecycleBin receives below.
                        MediaFileTasks.restore(
                            activity,
                            arrayListOf(media),
                            TaskCallback(2),
                            TaskCallback(16),
                            MediaResultCallback(delegate, media, callback, 2)
                        )
                    }
                    else -> {
                        val list = ArrayList<MediaData>()
                        list.add(media)
                        // The secret restore takes only the result callback, without the two task
                        // callbacks.
                        SecretMediaManager.restore(activity, list, MediaResultCallback(delegate, media, callback, 9))
                    }
                }
                return Unit
            }
            else -> {
                // Any kind other than 0, 1 or 2 reaches this branch and deletes mediaData,
                // reporting through GalleryCallbacks tag 4.
                val controller = presenter
                val delegate = controller.dataSource
                val callback = GalleryCallbacks(controller, 4)
                val media = mediaData
                val activity = controller.activity
                when (delegate.mode) {
                    0 -> {
                        // In mode 0 one MediaResultCallback (tag 1) serves both the permanent
                        // delete and the move to the recycle bin.
                        val resultCallback = MediaResultCallback(delegate, media, callback, 1)
                        // Inside the trash folder the item is deleted by a DeleteTask run on
                        // MediaFileTasks.executor. Anywhere else it is moved to the recycle bin,
                        // with the result callback wrapped in CallbackAdapter tag 0.
                        if (delegate.isTrashFolder()) {
                            val list = arrayListOf(media)
                            val task = DeleteTask(list, resultCallback, activity, 2)
                            MediaFileTasks.executor.execute(task)
                        } else {
                            MediaFileTasks.moveToRecycleBin(
                                activity,
                                arrayListOf(media),
                                TaskCallback(2),
                                TaskCallback(16),
                                CallbackAdapter(resultCallback, 0)
                            )
                        }
                    }
                    else -> {
                        // LazyLogMessage (tag 24) receives the data source and the item, so any
                        // message text is produced inside that class.
                        Logger.debug(LazyLogMessage(24, delegate, media))
                        // The secret delete paths report through MediaResultCallback tag 8.
                        val resultCallback = MediaResultCallback(delegate, media, callback, 8)
                        // In the secret trash folder deleteMediaList is called, and elsewhere
                        // deleteMediaListSilently. Both take the same one-item list and result
                        // callback.
                        if (delegate.isTrashFolder()) {
                            val list = ArrayList<MediaData>()
                            list.add(media)
                            SecretMediaManager.deleteMediaList(resultCallback, activity, list)
                        } else {
                            val list = ArrayList<MediaData>()
                            list.add(media)
                            SecretMediaManager.deleteMediaListSilently(resultCallback, activity, list)
                        }
                    }
                }
                // The delete call is only started here, and its outcome arrives later through the
                // result callback.
                return Unit
            }
        }
    }
}
