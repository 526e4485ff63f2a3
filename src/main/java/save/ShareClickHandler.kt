/*
 * Handles actions on the save screen. With event 0 the argument is a position passed to
 * updateSaveState; otherwise it is a ShareBean whose target is logged to EventLogger and
 * analytics. When an image path exists and the target's package is not installed, any earlier
 * saveHelper dialog goes to d_2.F, and a new CountdownDialog, whose callback carries the bean's
 * storeLink, is stored in saveHelper and passed to d_2.G. Returns Unit for event 0, otherwise
 * imagePath.
 */
package save

import action.DialogClickListener
import analytics.AnalyticsHolder
import app.function.OneArgFunction
import app.lifecycle.AppUtils
import app.ui.dialog.CountdownDialog
import com.bumptech.glide.d_2
import com.brinelin.image.save.EditSaveActivity
import logging.LoggerRegistry
import share.ShareBean
import share.ShareTargets
import events.EventLogger

class ShareClickHandler(val activity: EditSaveActivity, val event: Int) : (Any?) -> Any?, OneArgFunction {

    override fun invoke(actionParam: Any?): Any? {
        if (event == 0) {
            // A null position throws at the !! below.
            val position = actionParam as Int?
            activity.updateSaveState(position!!, EditSaveActivity.imagePath)
            return Unit
        }
        // Any other argument type throws ClassCastException here.
        val shareBean = actionParam as ShareBean

        // A target outside these seven logs no event but still reaches the install check.
        if (shareBean == ShareTargets.MORE) {
            EventLogger.logEvent("image_edit_save_click_share_more", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_more", false) }
        } else if (shareBean == ShareTargets.INSTAGRAM) {
            EventLogger.logEvent("image_edit_save_click_share_ins", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_ins", false) }
        } else if (shareBean == ShareTargets.WHATSAPP) {
            EventLogger.logEvent("image_edit_save_click_share_wahtsapp", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_wahtsapp", false) }
        } else if (shareBean == ShareTargets.FACEBOOK) {
            EventLogger.logEvent("image_edit_save_click_share_fb", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_fb", false) }
        } else if (shareBean == ShareTargets.MESSENGER) {
            EventLogger.logEvent("image_edit_save_click_share_messenger", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_messenger", false) }
        } else if (shareBean == ShareTargets.TWITTER) {
            EventLogger.logEvent("image_edit_save_click_share_twitter", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_twitter", false) }
        } else if (shareBean == ShareTargets.EMAIL) {
            EventLogger.logEvent("image_edit_save_click_share_email", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_save_click_share_email", false) }
        }
        // With no saved image path nothing is checked and null is returned.
        if (EditSaveActivity.imagePath != null) {
            val packageName = shareBean.packageName
            // The target app is missing: replace any open prompt with a new one
            if (packageName != null && !AppUtils.isPackageInstalled(activity, packageName)) {
                val src = shareBean.storeLink()
                // saveHelper holds at most one prompt, so the earlier one goes to d_2.F before the
                // field is overwritten.
                val oldDialog = activity.saveHelper
                if (oldDialog != null) {
                    d_2.F(oldDialog)
                }
                val dialog = CountdownDialog(activity).also {
                    it.title = activity.resources.getString(2131952127)
                    it.message = activity.resources.getString(2131952126)
                    // The listener gets 2, the activity and the store link for the missing app.
                    it.callback = DialogClickListener(2, activity, src)
                }
                activity.saveHelper = dialog
                d_2.G(dialog)
            }
        }
        // Returned for every ShareBean, whether or not a prompt was shown.
        return EditSaveActivity.imagePath
    }
}
