/*
 * Routes two-argument callbacks by the id fixed at construction: each branch casts target, p1 and
 * p2 to the types it expects and acts on them. Ids 0, 1, 5 and 7 turn a list of home items into a
 * media list plus a start index, open the gallery, and then leave selection mode. Ids 2, 4, 9 and
 * 10 handle billing results, either storing products or posting work to a UI thread. Id 6 rotates
 * a crop view and id 8 applies a colour adjustment. Id 11 and the last branch build trash-folder
 * MediaData records, and these are the only branches that return something other than Unit.
 */
package app.callbacks

import android.graphics.RectF
import android.os.Handler
import android.view.View
import analytics.AnalyticsHolder
import app.binding.HomeToolbarBinding
import app.binding.MediaListBinding as ListToolbarBinding
import app.billing.BillingLogMessage
import app.discount.DiscountDialog
import app.dispatch.TaskRunnable
import immersion.WindowInsetsHelper2
import files.FileUtils
import app.folder3.ListMode
import app.function.TwoArgFunction
import app.gallery.SecretAlbumController
import app.gallery.dialog.ViewMode
import app.gallery.state.AdjustLogTask
import app.gallery.state.ColorAdjustPanel
import app.home.nav.GalleryDataSource
import app.imageedit.crop.CropControlsPanel
import app.layout.GalleryNav
import logging.LoggerRegistry
import app.media2.FolderType
import dialog.PremiumDialog
import app.purchase.BillingStore
import app.purchase.ProductRepository
import app.binding.MediaListBinding as SecretListBinding
import home.HomeItemBean as MediaItem
import secret.listener.SelectionState
import app.task3.DeferredTask
import events.EventLogger
import com.android.billingclient.api.k_2
import com.brinelin.image.crop.view.CropImageView
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.premium.PremiumActivity
import com.brisafen.home.ui.medialist.MediaListActivity
import home.HomeItemBean
import app.callbacks.HomeMediaController as AlbumType
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Any id outside 0 to 11 falls through to the last branch, which rebuilds MediaData under a
 * renamed path. A target, p1 or p2 of the wrong type fails the cast with a ClassCastException.
 */
class MediaActionHandler(val target: Any?, val id: Int) : TwoArgFunction {
    /**
     * Branches that do not return early fall through to the final return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (id) {
            0 -> {
            val previewData = p1 as HomeItemBean
            val albumList = p2 as List<HomeItemBean>
            val activity = target as AlbumType
            // Only items with non-null mediaData are collected, so the gallery never receives null
            // entries.
            val mediaList = ArrayList<MediaData>()
            // index of the tapped item among the entries that carry media
            var currentIndex = -1
            // After the match, currentIndex stops counting but collection goes on. For [A, B
            // without media, C] with C tapped, mediaList is [A, C] and currentIndex goes 0, then
            // 1. An empty list leaves -1. A preview item that is absent, or that has no media,
            // leaves the index on the last collected entry.
            var currentFound = false
            for (item in albumList) {
                item.mediaData?.let {
                    mediaList.add(it)
                    if (!currentFound) {
                        currentIndex++
                        if (item == previewData) currentFound = true
                    }
                }
            }

            // The third constructor argument 2 and the final 0 are passed unchanged. This branch
            // passes no folder data.
            GalleryNav.openGallery(activity.context, GalleryDataSource(mediaList, currentIndex, 2, null, 0))
            val controller = activity.selectMode
            // Selection mode is left only after the gallery has been launched. Toolbar reset work
            // is posted 100 ms later, while the edit top bar is hidden at once.
            if (controller != null && (controller.mode as SelectMode) != SelectMode.NORMAL) {
                (controller.handler as Handler).postDelayed(TaskRunnable(controller, 2), 100L)
                (controller.binding as HomeToolbarBinding).editTopView.hide()
            }
        }
            // Builds the list and index in the same way as id 0, but the source code depends on
            // the folder type.
            1 -> {
            val previewData = p1 as HomeItemBean
            val mediaList = p2 as List<HomeItemBean>
            val activity = target as MediaListActivity
            val resolvedMediaList = ArrayList<MediaData>()
            var currentIndex = -1
            var currentFound = false
            for (item in mediaList) {
                item.mediaData?.let {
                    resolvedMediaList.add(it)
                    if (!currentFound) {
                        currentIndex++
                        if (item == previewData) currentFound = true
                    }
                }
            }

            // ordinal 2 maps to source 4, ordinal 4 to source 5, and any other ordinal to source
            // 3.
            val ordinal = activity.folderType.ordinal
            val source = if (ordinal != 2) (if (ordinal == 4) 5 else 3) else 4
            // The view model's folder may be null. In that case folderData is null and is passed
            // to the gallery as it is.
            val folderSource = activity.getViewModel().folder
            val folderData: FolderData? = folderSource?.getFolderData()
            GalleryNav.openGallery(
                activity, GalleryDataSource(
                    resolvedMediaList, currentIndex, source,
                    folderData, 0
                )
            )
            // This mirrors id 0's exit from selection mode, using ViewMode and task code 8.
            val controller = activity.controller3
            if (controller != null && (controller.mode as ViewMode) != ViewMode.NORMAL) {
                (controller.handler as Handler).postDelayed(TaskRunnable(controller, 8), 100L)
                (controller.binding as ListToolbarBinding).editTopView.hide()
            }
        }
            // The billing result arrives with readiness first and the list second. The work itself
            // is done by ActionRunnable code 3 on the activity's UI thread.
            2 -> {
            val ready = p1 as Boolean
            val list = p2 as List<*>
            val activity = target as PremiumActivity
            activity.runOnUiThread(ActionRunnable(activity, list, ready, 3))
        }
            // Non-image media are ignored. For images, the zoom animation starts from the tapped
            // view's on-screen bounds.
            3 -> {
            val view = p1 as View
            val previewData = p2 as MediaData
            if (previewData.isImage) {
                val location = IntArray(2)
                // getLocationOnScreen fills [x, y]. For a 200x100 view at (40, 300), the rect is
                // (40, 300, 240, 400).
                view.getLocationOnScreen(location)
                val rect = RectF(
                    location[0].toFloat(),
                    location[1].toFloat(),
                    (location[0] + view.getWidth()).toFloat(),
                    (location[1] + view.getHeight()).toFloat()
                )
                val activity = target as AlbumSelectedActivity
                // The status bar height goes in as an offset alongside the screen rect. If the
                // binding is null, the animation is skipped.
                val offset = WindowInsetsHelper2.getStatusBarHeight(activity)
                val scaleImage = activity.binding?.scaleImage
                scaleImage?.startOpenAnim(previewData.path, rect, offset)
            }
        }
            // Handles a product-details query result. The products are stored and posted only on
            // success.
            4 -> {
            val success = p1 as Boolean
            val productDetails = p2 as List<*>
            if (success) {
                BillingStore.products = productDetails
                ProductRepository.postProducts(com.bumptech.glide.e_2.Y(productDetails))
            }
            // The wrapped callback and productState receive the result whether the query succeeded
            // or failed.
            val action = target as TwoArgFunction?
            action?.invoke(success, productDetails)
            BillingStore.productState.post(success)
        }
            // Builds the list and index as id 0 does. It opens the gallery with source 6 and last
            // argument 1, then resets the controller to NORMAL selection in every case.
            5 -> {
            val previewData = p1 as MediaItem
            val albumList = p2 as List<MediaItem>
            val controller = target as SecretAlbumController
            val mediaList = ArrayList<MediaData>()
            var currentIndex = -1
            var currentFound = false
            for (item in albumList) {
                item.mediaData?.let {
                    mediaList.add(it)
                    if (!currentFound) {
                        currentIndex++
                        if (item == previewData) currentFound = true
                    }
                }
            }

            GalleryNav.openGallery(
                controller.activity,
                GalleryDataSource(mediaList, currentIndex, 6, null, 1)
            )
            controller.onStateChanged(SelectionState.NORMAL)
        }
            // Sets the crop image to an absolute angle by applying only the difference from its
            // current angle.
            6 -> {
            var angle = p1 as Float
            val animated = p2 as Boolean
            val panel = target as CropControlsPanel
            // normalize into 0..360
            if (angle < 0f) {
                // For -90, the Kotlin remainder is -90 and the result is 270. Any multiple of -360
                // gives 360, so results lie in 0..360 with 360 included.
                angle = angle % 360f + 360f
            } else if (angle > 360f) {
                // For 450 the result is 90. A value of exactly 360 stays 360.
                angle %= 360f
            }

            val cropView = panel.cropView
            // If the current angle is 30 and the target is 90, the matrix is post-rotated by 60
            // degrees about the crop rectangle's centre.
            val delta = angle - cropView.currentAngle
            val cropRect = cropView.cropRect
            val centerX = cropRect.centerX()
            val centerY = cropRect.centerY()
            cropView.currentMatrix.postRotate(delta, centerX, centerY)
            // The view's displayed matrix is rebuilt after the rotation so that it reflects
            // currentMatrix.
            cropView.setImageMatrix(cropView.buildImageMatrix())
            // Crop bounds are rewrapped only when animated is true.
            if (animated) {
                CropImageView.wrapCropBounds(cropView)
            }
            // A suppressed rotate state is cleared once, and rotation is re-enabled before the
            // panel state is refreshed.
            if (panel.suppressRotate) {
                panel.suppressRotate = false
                cropView.setRotateEnable(true)
                panel.refreshVisibility()
            }
            panel.bottomVisible = true
            panel.selected = false
            panel.refreshColors()
            panel.refreshVisibility()
        }
            // Builds the list and index as id 0 does, for the other MediaListActivity. It passes
            // source 7, the current folder data and last argument 1.
            7 -> {
            val previewData = p1 as MediaItem
            val albumList = p2 as List<MediaItem>
            val activity = target as com.brisafen.secret.ui.folder.medialist.MediaListActivity
            val mediaList = ArrayList<MediaData>()
            var currentIndex = -1
            var currentFound = false
            for (item in albumList) {
                item.mediaData?.let {
                    mediaList.add(it)
                    if (!currentFound) {
                        currentIndex++
                        if (item == previewData) currentFound = true
                    }
                }
            }

            GalleryNav.openGallery(
                activity,
                GalleryDataSource(mediaList, currentIndex, 7, activity.viewModel.currentFolderData, 1)
            )
            val controller = activity.bottomBarController
            // Leaves ListMode selection through a delayed DeferredTask with code 10 and hides the
            // edit top bar.
            if (controller != null && (controller.mode as ListMode) != ListMode.NORMAL) {
                (controller.handler as Handler).postDelayed(
                    DeferredTask(controller, 10),
                    100L
                )
                (controller.binding as SecretListBinding).editTopView.hide()
            }
        }
            // Handles slider changes for the adjustment type chosen by currentType's ordinal.
            // Analytics events are logged only for user-driven changes.
            8 -> {
            val progress = p1 as Int
            val fromUser = p2 as Boolean
            val panel = target as ColorAdjustPanel
            // ready is cleared before the item is updated.
            panel.ready = false
            val ordinal = panel.currentType.ordinal
            val filterConfig = panel.filterConfig
            when (ordinal) {
                0 -> {
                    if (fromUser) {
                        EventLogger.logEvent("image_edit_adjust_change_bright", null, LoggerRegistry.dispatcher)
                        val firebase = AnalyticsHolder.analytics
                        if (firebase != null) {
                            firebase.a.f(null, null, "image_edit_adjust_change_bright", false)
                        }
                    }
                    val item = filterConfig.item
                    // With no item selected, the event is still logged but nothing is applied.
                    if (item != null) {
                        // The progress value and the bounds 0.4 and 1.6 are passed to lerpHue. A
                        // lazy debug log entry records both the progress and the result.
                        val brightness = ColorAdjustPanel.lerpHue(progress, 0.4f, 1.6f)
                        LoggerRegistry.dispatcher.logDebugLazy(AdjustLogTask(panel, progress, brightness, 1))
                        item.brightness = k_2.f(k_2.h(brightness, 1.6f), 0.4f)
                        panel.updateItem(item)
                    }
                }
                1 -> {
                    if (fromUser) {
                        EventLogger.logEvent("image_edit_adjust_change_saturation", null, LoggerRegistry.dispatcher)
                        val firebase = AnalyticsHolder.analytics
                        if (firebase != null) {
                            firebase.a.f(null, null, "image_edit_adjust_change_saturation", false)
                        }
                    }
                    val item = filterConfig.item
                    if (item != null) {
                        // Saturation uses the bounds 0 and 2, with log code 2.
                        val saturation = ColorAdjustPanel.lerpHue(progress, 0f, 2f)
                        LoggerRegistry.dispatcher.logDebugLazy(AdjustLogTask(panel, progress, saturation, 2))
                        item.saturation = k_2.f(k_2.h(saturation, 2f), 0f)
                        panel.updateItem(item)
                    }
                }
                2 -> {
                    if (fromUser) {
                        EventLogger.logEvent("image_edit_adjust_change_hue", null, LoggerRegistry.dispatcher)
                        val firebase = AnalyticsHolder.analytics
                        if (firebase != null) {
                            firebase.a.f(null, null, "image_edit_adjust_change_hue", false)
                        }
                    }
                    val item = filterConfig.item
                    if (item != null) {
                        // Hue uses the bounds -100 and 100, with log code 3.
                        val hue = ColorAdjustPanel.lerpHue(progress, -100f, 100f)
                        LoggerRegistry.dispatcher.logDebugLazy(AdjustLogTask(panel, progress, hue, 3))
                        item.hue = k_2.f(k_2.h(hue, 100f), -100f)
                        panel.updateItem(item)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            return Unit
        }
            // Same as id 2, but the work runs as ActionRunnable code 11 on the dialog's activity
            // UI thread.
            9 -> {
            val ready = p1 as Boolean
            val list = p2 as List<*>
            val dialog = target as PremiumDialog
            dialog.activity.runOnUiThread(ActionRunnable(dialog, list, ready, 11))
        }
            10 -> {
            val ready = p1 as Boolean
            val list = p2 as List<*>
            val dialog = target as DiscountDialog
            // Here the readiness flag is passed to ActionRunnable before the list, and the code is
            // 12.
            dialog.hostActivity.runOnUiThread(ActionRunnable(dialog, ready, list, 12))
        }
            // Records source in the target list and returns a TRASH-folder entry stored at dest.
            // The entry takes its name from dest and has fresh timestamps. It copies type,
            // duration, size, MIME type, relative path, file name and path from source.
            11 -> {
            val source = p1 as MediaData
            val dest = p2 as String
            val list = target as ArrayList<MediaData>
            list.add(source)
            return MediaData(
                dest,
                dest,
                null,
                FileUtils.getNameWithoutExtension(dest),
                source.type,
                System.currentTimeMillis(),
                source.duration,
                System.currentTimeMillis(),
                source.size,
                source.mimeType,
                false,
                source.relativePath,
                source.fileName,
                source.path,
                FolderType.TRASH.value
            )
        }
            else -> {
            val source = p1 as MediaData
            val dest = p2 as String
            // The new name keeps the extension and inserts _r plus the current millis. photo.jpg
            // becomes photo_r<millis>.jpg, and a file with no extension gets no trailing dot.
            val ext = FileUtils.getExtension(source.fileName)
            val newName = FileUtils.getNameWithoutExtension(source.fileName) + "_r" +
                System.currentTimeMillis() + (if (ext.length == 0) "" else ".$ext")
            // The new path is the source's parent directory joined with newName by the platform
            // separator.
            val newPath = app.util.EventLogger.concat(FileUtils.getParentPath(source.path), File.separator, newName)
            LoggerRegistry.dispatcher.logDebugLazy(BillingLogMessage(3, ext, newName, newPath))
            // This matches id 11's record except that the renamed file name and path replace the
            // originals.
            val restored = MediaData(
                dest,
                dest,
                null,
                FileUtils.getNameWithoutExtension(dest),
                source.type,
                System.currentTimeMillis(),
                source.duration,
                System.currentTimeMillis(),
                source.size,
                source.mimeType,
                false,
                source.relativePath,
                newName,
                newPath,
                FolderType.TRASH.value
            )
            (target as Ref.ObjectRef<MediaData>).element = restored
            // The record is returned and also written into the caller's ObjectRef, so either route
            // gives the caller the same object.
            return restored
        }
        }
        return Unit
    }
}
