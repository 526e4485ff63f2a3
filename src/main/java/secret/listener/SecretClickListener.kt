/*
 * Routes clicks on the activity's add buttons, back button, More button and one further view to an
 * action on SecretActivity, chosen by [type]. Each logged branch records its event through
 * EventLogger and, when an instance exists, Firebase Analytics. The More button builds a
 * FolderMenuPopup whose item callback is SecretActionHandler type 5, so menu selections end up in
 * that handler's per-id branch.
 */
package secret.listener

import android.view.View
import com.brisafen.secret.ui.SecretActivity
import app.folder.FolderMenuPopup
import app.media.action.CommonUtils
import app.pageswitch.PageType
import app.dialog2.UninstallDialog
import app.startup2.LazyProvider
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder
import ui.DialogUtils

// One click listener class for several views of the activity; [type] selects which one.
class SecretClickListener(private val activity: SecretActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Types 0 and 1 start the same import flow and differ only in the event name.
                EventLogger.log("secret_click_empty_add", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_click_empty_add", null)
                activity.importer.selectAlbumFolder(null, LazyProvider(1))
            }

            1 -> {
                EventLogger.log("secret_click_btn_add", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_click_btn_add", null)
                activity.importer.selectAlbumFolder(null, LazyProvider(1))
            }

            2 -> {
                EventLogger.log("secret_click_back", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_click_back", null)
                activity.showBackDialog()
            }
            3 -> {
                EventLogger.log("secret_click_more", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_click_more", null)
                // True only when pageController exists and its mode is FOLDER; a null controller
                // yields false.
                val flag = (activity.pageController?.currentMode == PageType.FOLDER)
                // Any popup already stored in adHelper is dismissed before it is replaced, so the
                // old one is not left showing.
                activity.adHelper?.dismiss()
                activity.adHelper = FolderMenuPopup(
                    activity,
                    flag,
                    SecretActionHandler(activity, 5)
                )
                // Anchored below the clicked view.
                activity.adHelper?.showAsDropDown(v)
            }

            else -> {
                // The uninstall dialog opens only while device admin is active; otherwise the
                // click does nothing. The dialog is stored on the activity before it is shown.
                if (CommonUtils.isDeviceAdminActive(activity)) {
                    DialogUtils.show(
                        UninstallDialog(activity).also {
                            activity.uninstallDialog = it
                        }
                    )
                }
            }
        }
    }
}
