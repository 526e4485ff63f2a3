/*
 * Routes image-edit clicks by kind. Kinds 0 and 1 lead to the exit dialog, kind 2 starts a save,
 * and any other kind shows the unlock tip. Each branch first logs its event to both EventLogger
 * and AnalyticsHolder.
 */
package app.imageedit

import android.view.View
import analytics.AnalyticsHolder
import save.SaveBottomSheetDialog
import events.EventLogger
import logging.LoggerRegistry
import app.media.action.CommonUtils
import com.brinelin.image.ImageEditActivity

class EditClickListener(val activity: ImageEditActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                EventLogger.eventLog("image_edit_click_back", null, LoggerRegistry.dispatcher)
                AnalyticsHolder.analytics?.logEvent("image_edit_click_back", null)
                activity.showExitDialog()
            }

            1 -> {
                EventLogger.eventLog("image_edit_click_back", null, LoggerRegistry.dispatcher)
                AnalyticsHolder.analytics?.logEvent("image_edit_click_back", null)
                activity.showExitDialog()
            }

            2 -> {
                EventLogger.eventLog(
                    "image_edit_click_save",
                    null,
                    LoggerRegistry.dispatcher
                )
                AnalyticsHolder.analytics?.logEvent("image_edit_click_save", null)
                CommonUtils.setCoreFunctionSuccess("ImageEdit")
                // When filterConfig reports isUnlocked, a save click shows the unlock tip and no
                // save sheet.
                if (activity.filterConfig.isUnlocked()) {
                    activity.showUnlockTip()
                } else {
                    // PNG is chosen if the path ends in .png or the MIME type contains png,
                    // ignoring case; EditSaveCallback reads isPng to pick the output format and
                    // name.
                    activity.isPng = ImageEditActivity.mediaData?.path?.lowercase()?.endsWith(".png") == true ||
                            ImageEditActivity.mediaData?.getMimeType()?.lowercase()?.contains("png") == true
                    activity.glideTarget?.let { com.bumptech.glide.d_2.F(it) }
                    val sheetDialog = SaveBottomSheetDialog(
                        activity,
                        EditSaveCallback(activity, 1)
                    )
                    // The sheet is kept in glideTarget so the next save click passes it to the
                    // call above before a new sheet replaces it; EditSaveCallback kind 1 expects a
                    // SaveMode from it.
                    activity.glideTarget = sheetDialog
                    com.bumptech.glide.d_2.G(sheetDialog)
                }
            }

            else -> {
                EventLogger.eventLog(
                    "image_edit_vip_click",
                    null,
                    LoggerRegistry.dispatcher
                )
                AnalyticsHolder.analytics?.logEvent("image_edit_vip_click", null)
                activity.showUnlockTip()
            }
        }
    }
}
