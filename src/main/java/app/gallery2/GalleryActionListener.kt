/*
 * Runs one gallery action on the media item shown in the host's view pager, chosen by the integer
 * kind fixed at construction. Every branch first records the click under a fixed event name
 * through EventLogger and the nullable analytics holder. Most branches then look up the current
 * pager index in the data source's media list and return early when that index has no item.
 * Dialogs and popups are stored back into host fields (mediaHelper, loadingDialog, tipHelper), and
 * the previous info dialog or popup is dismissed first. Confirmation dialogs and the more-actions
 * popup pass the item to MoreMenuLambda with a code: 0 unlock, 3 delete, 2 restore, 1 popup.
 */
package app.gallery2

import app.config.MediaHelper
import app.db.runner.ScoreMediaUtils
import app.popup.FileActionPopup
import app.filemenu.MediaInfoDialog
import app.ui.dialog.CountdownDialog
import app.media2.FolderType
import app.storage2.AppPrefs
import app.layout.GalleryNav
import app.log.LogDispatcher
import util.ShareRequest
import com.brisafen.common.media.data.MediaData
import collections.ArrayUtils
import util.CollectionUtils
import android.content.Context
import android.net.Uri
import android.view.View
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder

/**
 * One instance is built per button. Kinds 0 to 8 each have a branch, and any other value falls
 * into the more-actions branch.
 */
class GalleryActionListener(
    private val host: GalleryController,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                run {
                    val owner = host
                    EventLogger.logEvent("gallery_click_rotate", null, LoggerRegistry.main)
                    // When firebase or its member is null, the safe calls skip this analytics
                    // event, while EventLogger above has still recorded the click.
                    AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_rotate", false)
                    // Nothing happens if the host has no pager adapter yet.
                    owner.pagerAdapter?.rotateCurrent()
                }
                return
            }
            1 -> {
                run {
                    val owner = host
                    EventLogger.logEvent("gallery_click_screen_full", null, LoggerRegistry.main)
                    AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_screen_full", false)
                    // Passing false hides the top and bottom bars, which is the full-screen view
                    // named by the event.
                    owner.setTopBottomVisibility(false)
                }
                return
            }
            2 -> {
                val owner = host
                EventLogger.logEvent("gallery_click_info", null, LoggerRegistry.main)
                AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_info", false)
                val currentPosition = owner.binding.viewPager.currentItem
                val dataSource = owner.dataSource
                // getOrNull yields null for an index outside the list. Unlike the other branches
                // this one does not return, so the dialog is still shown and receives null media
                // info.
                val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData?
                owner.mediaHelper?.dismiss()
                val activity = owner.activity
                val mode = dataSource.mode
                // Example: mode 0 with type 3 gives true, and mode 0 with type 1 gives false. Any
                // other mode gives true only when the data source is not restricted.
                val isReadOnly = if (mode == 0) {
                    val type = dataSource.type
                    type == 2 || type == 4 || type == 3
                } else {
                    !dataSource.isRestricted
                }
                val dialog = MediaInfoDialog(activity, isReadOnly)
                owner.mediaHelper = dialog
                dialog.setMediaInfo(locked)
                com.bumptech.glide.d_2.G(dialog)
                return
            }
            3 -> {
                run {
                    val owner = host
                    EventLogger.logEvent("gallery_click_collect", null, LoggerRegistry.main)
                    AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_collect", false)
                    val check = owner.binding.collectCheck
                    // The check mark flips before any of the checks below, so it toggles even when
                    // the item is left unchanged.
                    val flipped = !check.checked
                    check.setCheck(flipped)
                    val currentPosition = owner.binding.viewPager.currentItem
                    val dataSource = owner.dataSource
                    // return@run leaves only the run block, and the return after it then ends
                    // onClick. Only mode 0 stores the favourite flag on the item.
                    if (dataSource.mode != 0) return@run
                    val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return@run
                    locked.setCollect(flipped)
                    GalleryNav.holder.i(locked)
                }
                return
            }
            4 -> {
                val owner = host
                EventLogger.logEvent("gallery_click_unlock", null, LoggerRegistry.main)
                AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_unlock", false)
                val dataSource = owner.dataSource
                val currentPosition = owner.binding.viewPager.currentItem
                val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return
                owner.dismissLoadingDialog()
                val activity = owner.activity
                val countdown = CountdownDialog(activity)
                countdown.title = activity.resources.getString(2131952395)
                val resources = activity.resources
                // A null restoreDirName is shown as an empty name in the formatted message.
                val destinationName = locked.restoreDirName ?: ""
                countdown.message = resources.getString(2131952403, destinationName)
                // Unlock, restore and regular delete all use 200 as the countdown end. Deleting
                // from the trash uses 3000.
                countdown.countdownEnd = 200L
                countdown.callback = MoreMenuLambda(owner, locked, 0)
                owner.loadingDialog = countdown
                com.bumptech.glide.d_2.G(countdown)
                return
            }
            5 -> {
                val owner = host
                EventLogger.logEvent("gallery_click_delete", null, LoggerRegistry.main)
                AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_delete", false)
                val currentPosition = owner.binding.viewPager.currentItem
                val dataSource = owner.dataSource
                val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return
                // The trash check selects both the string pair and the countdown length below.
                val isTrashMode = dataSource.isTrashFolder()
                owner.dismissLoadingDialog()
                val activity = owner.activity
                val title = activity.resources.getString(if (isTrashMode) 2131951828 else 2131951831)
                val message = activity.resources.getString(if (isTrashMode) 2131951827 else 2131951830)
                val countdown = CountdownDialog(activity)
                countdown.title = title
                countdown.message = message
                // Example: in the trash folder countdownEnd is 3000, otherwise it is 200.
                countdown.countdownEnd = if (isTrashMode) 3000L else 200L
                owner.loadingDialog = countdown
                countdown.callback = MoreMenuLambda(owner, locked, 3)
                com.bumptech.glide.d_2.G(countdown)
                return
            }
            6 -> {
                val owner = host
                EventLogger.logEvent("gallery_click_restore", null, LoggerRegistry.main)
                AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_restore", false)
                val currentPosition = owner.binding.viewPager.currentItem
                val dataSource = owner.dataSource
                val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return
                owner.dismissLoadingDialog()
                val activity = owner.activity
                val title = activity.resources.getString(2131952405)
                val resources = activity.resources
                // Mode 0 shows restoreDirName. Other modes show the parent folder name, and a
                // parent equal to SECRET_DEFAULT's value is shown as a localized string instead.
                val destinationName = if (dataSource.mode != 0) {
                    if (locked.parentName == FolderType.SECRET_DEFAULT.value) {
                        owner.activity.getString(2131951816)
                    } else {
                        locked.parentName
                    }
                } else {
                    locked.restoreDirName
                }
                // A null destination is formatted as an empty string.
                val message = resources.getString(2131952403, destinationName ?: "")
                val countdown = CountdownDialog(activity)
                countdown.title = title
                countdown.message = message
                countdown.countdownEnd = 200L
                owner.loadingDialog = countdown
                countdown.callback = MoreMenuLambda(owner, locked, 2)
                com.bumptech.glide.d_2.G(countdown)
                return
            }
            7 -> {
                run {
                    val owner = host
                    EventLogger.logEvent("gallery_click_share", null, LoggerRegistry.main)
                    AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_share", false)
                    val currentPosition = owner.binding.viewPager.currentItem
                    val dataSource = owner.dataSource
                    val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return@run
                    val uri = Uri.parse(locked.path)
                    val context = owner.activity as Context
                    com.bumptech.glide.d_2.t(context, uri)
                    // The message text is built only once, and each registered listener then
                    // receives it at level 3.
                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (listener in LoggerRegistry.all) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "shareMedia: mediaData: $locked"
                            }
                            listener.logMessage(3, message, null)
                        }
                    }
                    val intent = ShareRequest(2)
                    // The authority passed is the app package name followed by ".fileProvider",
                    // together with the item's resultAbsolutePath.
                    val uriFile: Uri? = com.bumptech.glide.c_2.B(
                        context,
                        context.packageName + ".fileProvider",
                        locked.resultAbsolutePath
                    )
                    // A null result leaves the request without uris or a MIME type, yet it is
                    // still sent below.
                    if (uriFile != null) {
                        if (LogDispatcher.hasLoggers()) {
                            var message: String? = null
                            for (listener in LoggerRegistry.all) {
                                if (message == null && LogDispatcher.hasLoggers()) {
                                    message = "shareMedia: uri: $uriFile"
                                }
                                listener.logMessage(3, message, null)
                            }
                        }
                        intent.uris = ArrayUtils.toArrayList(arrayOf(uriFile))
                        intent.mimeType = locked.mimeType
                    }
                    // Both flags are set for every share, whether or not a URI was obtained.
                    intent.grantPermission = true
                    intent.chooser = false
                    com.bumptech.glide.c_2.f0(owner.activity, intent, MediaHelper(13))
                }
                return
            }
            8 -> {
                val owner = host
                EventLogger.logEvent("gallery_click_edit", null, LoggerRegistry.main)
                AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_edit", false)
                val currentPosition = owner.binding.viewPager.currentItem
                val dataSource = owner.dataSource
                val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return
                ScoreMediaUtils.openMedia(owner.activity, locked)
                return
            }
            else -> {
                val owner = host
                EventLogger.logEvent("gallery_click_more", null, LoggerRegistry.main)
                AnalyticsHolder.firebase?.a?.f(null, null, "gallery_click_more", false)
                val currentPosition = owner.binding.viewPager.currentItem
                val dataSource = owner.dataSource
                val locked = CollectionUtils.getOrNull(currentPosition, dataSource.mediaList) as MediaData? ?: return
                // Any popup that is still open is dismissed before a new one replaces it in
                // tipHelper.
                owner.tipHelper?.dismiss()
                // The flag is true only in mode 0 with a type other than 5 and when the
                // "is_hide_normal_enter" preference, default false, is false.
                val show = if (dataSource.mode == 0 && dataSource.type != 5) {
                    val appDir = AppPrefs.appDir
                    !(AppPrefs.getPref(false, "is_hide_normal_enter") as Boolean)
                } else {
                    false
                }
                val path = locked.resultAbsolutePath
                val context = owner.activity as Context
                // media inside the trash, the secret folder or the app's own storage
                val visibleByFolder = if (path != null) {
                    path.contains(FolderType.TRASH.value) ||
                        path.contains(FolderType.SECRET.value) ||
                        path.contains(context.packageName)
                } else {
                    // An item with no path counts as outside those folders, so the popup receives
                    // true for that argument.
                    false
                }
                // The guide check is requested only for data source types 3 and 7.
                val checkGuide = dataSource.type == 3 || dataSource.type == 7
                val isImage = locked.isImage()
                val callback = MoreMenuLambda(owner, locked, 1)
                val activity = owner.activity
                val popup = FileActionPopup(activity, show, !visibleByFolder, checkGuide, isImage, callback)
                owner.tipHelper = popup
                // The popup is anchored below the button that was clicked.
                popup.showAsDropDown(view)
                return
            }
        }
    }
}
