/*
 * Click listener for the folder panel's search-close, "more" and columns buttons, chosen by kind.
 * Each branch replaces any popup or dialog already held on HomeMediaPanel and wires the new one to
 * FolderActionHandler: kind 5 for the menu and kind 4 for columns.
 */
package app.folder

import android.view.View
import events.EventLogger
import analytics.AnalyticsHolder
import logging.LoggerRegistry as AppLogger
import app.media.action.CommonUtils
import com.bumptech.glide.d_2
import dialog.ColumnsDialog

/**
 * Click handling of the folder panel; [kind] 0 closes the search, 1 opens the
 * "more" popup and 2 opens the column dialog.
 */
class FolderClickListener(
    val target: HomeMediaPanel,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // binding must be non-null here or the !! throws. The search text is cleared
                // before the keyboard is hidden.
                target.binding!!.editView.setText(null)
                EventLogger.logEvent("folder_close_search", null, AppLogger.dispatcher)
                AnalyticsHolder.firebaseAnalytics?.logEvent("folder_close_search", null)
                CommonUtils.hideKeyboard(target.binding?.editView)
            }
            1 -> {
                EventLogger.logEvent("folder_click_more", null, AppLogger.dispatcher)
                AnalyticsHolder.firebaseAnalytics?.logEvent("folder_click_more", null)
                // The clicked view becomes the popup anchor, so a null view throws here.
                val anchor = view!!
                target.morePopup?.dismiss()
                val popup = FolderMenuPopup(target.activity, FolderActionHandler(target, 5))
                target.morePopup = popup
                popup.showAsDropDown(anchor)
            }
            else -> {
                EventLogger.logEvent("folder_click_columns", null, AppLogger.dispatcher)
                AnalyticsHolder.firebaseAnalytics?.logEvent("folder_click_columns", null)
                target.filterHandler?.dismiss()
                val data = target.viewModel.columnCount
                // The dialog starts from the current column count. The chosen value goes through
                // FolderActionHandler kind 4, which saves it and rebuilds the layout manager.
                val columnsDialog = ColumnsDialog(target.activity, data, false, FolderActionHandler(target, 4))
                target.filterHandler = columnsDialog
                d_2.G(columnsDialog)
            }
        }
    }
}
