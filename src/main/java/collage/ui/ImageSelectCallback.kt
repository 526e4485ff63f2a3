/*
 * One class serves two roles, chosen by kind: kind 0 receives the album picker's ActivityResult,
 * and any other kind receives a tapped ImageBean. Tapping the type 1 placeholder registers the
 * panel's kind 0 instance in pendingRequests and opens the album. The result then puts the picked
 * picture at the front of customImages, selects it and rebuilds the list.
 */
package collage.ui

import analytics.AnalyticsHolder
import androidx.activity.result.ActivityResult
import cache.FolderCache
import events.EventLogger
import app.config.SelectActivityLauncher
import logging.LoggerRegistry as Logger
import logging.LoggerRegistry

class ImageSelectCallback(private val panel: CollagePanel, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        if (kind == 0) {
            val result = data as ActivityResult
            // 990 is both the request code and the success result code of the album picker
            if (result.resultCode == 990) {
                EventLogger.logEvent("collage_background_image_select_success", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_background_image_select_success", null)
                val mediaList = FolderCache.selectedMedia
                // Clearing selectedMedia stops a later result from reusing the same media.
                FolderCache.selectedMedia = null
                if (!mediaList.isNullOrEmpty()) {
                    val newPicPath = mediaList[0].path
                    Logger.debug { "resultCustomPic: newPicPath: $newPicPath" }
                    // The message is built once, for the first logger, and every registered logger
                    // then logs it at level 3.
                    if (Logger.isLoggable()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null && Logger.isLoggable()) {
                                message = "resultCustomPic: customPicList1: ${panel.customImages}"
                            }
                            logger.log(3, message, null)
                        }
                    }
                    val customList = panel.customImages
                    // At most three custom pictures are kept: with [a, b, c], a new pick d drops c
                    // and gives [d, a, b].
                    if (customList.size >= 3) {
                        customList.removeLast()
                    }
                    // Position 0 is temporary, because refreshList renumbers every entry.
                    val pic = ImageBean(newPicPath, 2, 0)
                    customList.add(0, pic)
                    val bean = pic
                    panel.selectedImage = bean
                    panel.onBackgroundChanged.invoke(bean)
                    panel.imageAdapter.setSelectedItem(bean)
                    if (Logger.isLoggable()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null && Logger.isLoggable()) {
                                message = "resultCustomPic: customPicList2: ${panel.customImages}"
                            }
                            logger.log(3, message, null)
                        }
                    }
                    panel.refreshList()
                }
                // This removal runs for every 990 result, even when no media came back.
                panel.activity.pendingRequests.remove(panel.imageClickListener)
            }
        } else {
            val item = data as ImageBean
            val type = item.type
            if (type == 1) {
                EventLogger.logEvent("collage_background_image_click_select", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_background_image_click_select", null)
                // The callback is registered before the picker starts, so the result can reach the
                // kind 0 path.
                panel.activity.pendingRequests.add(panel.imageClickListener)
                val activity = panel.activity
                SelectActivityLauncher.startAlbumSelect(
                    activity.permissionLauncher,
                    activity,
                    990,
                    true,
                    false,
                    1,
                    144
                )
            } else {
                EventLogger.logEvent("collage_background_image_choose", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_background_image_choose", null)
                // A direct pick only updates selectedImage and calls onBackgroundChanged. Unlike
                // an album result, it does not call setSelectedItem or refreshList.
                panel.selectedImage = item
                panel.onBackgroundChanged.invoke(item)
            }
        }
    }
}
