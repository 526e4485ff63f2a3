/*
 * A no-argument callback for the image editor in which kind picks one of two actions. Kind 0 logs
 * a back-exit event and finishes the activity. Any other kind handles a successful pro unlock: it
 * logs the unlock, hides the VIP lock and marks the selected filter unlocked. It then saves that
 * filter in the filter database inside a transaction and reapplies the selected item's style in
 * the filter panel.
 */
package app.imageedit

import android.view.View
import analytics.AnalyticsHolder
import app.db.block.TransactionBlock
import app.db.runner.ScoreMediaUtils
import events.EventLogger
import app.filter.FilterDatabaseHelper
import app.gallery.state.FilterListPanel
import app.log.LogDispatcher
import logging.LoggerRegistry
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.filter.database.WatchFilterRM
import com.brinelin.image.filter.database.WatchFilterRMDatabase
import com.brinelin.image.filter.database.WatchFilterRMDatabase_Impl
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.common.BaseApplication

class ImageEditAction(val activity: ImageEditActivity, val kind: Int) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        val activity = this.activity
        val media = ImageEditActivity.mediaData

        EventLogger.logEvent("image_edit_back_click_exit", null, LoggerRegistry.root)
        val analytics = AnalyticsHolder.analytics
        if (analytics != null) {
          analytics.a.f(null, null, "image_edit_back_click_exit", false)
        }
        activity.finish()
        return Unit
      }

      else -> {
        val activity = this.activity
        val scope = ImageEditActivity.mediaData

        if (LogDispatcher.hasLoggers()) {
          var message: String? = null
          for (logger in LoggerRegistry.loggers) {
            if (message == null && LogDispatcher.hasLoggers()) {
              message = "showRewardDialog: unlock success！！！"
            }
            logger.log(3, message, null)
          }
        }

        a0_2.s(null, "image_edit_pro_unlock")

        val analytics = AnalyticsHolder.analytics
        if (analytics != null) {
          analytics.a.f(null, null, "image_edit_pro_unlock", false)
        }
        val pin = activity.binding
        // Each step is null-checked, so a missing binding or lock view only skips the hide.
        if (pin != null) {
          val pin2 = pin.vipLock
          if (pin2 != null) {
            pin2.setVisibility(View.GONE)
          }
        }

        val filter = activity.filterConfig.selectedItem
        val DB = Unit
        if (filter != null) {
          // The in-memory flag is set before the write, so it stays true even if saving fails.
          filter.unlocked = true
          val writeAPI = WatchFilterRMDatabase.instance!!
          val helper = writeAPI.helperLazy.value as FilterDatabaseHelper
          val record = WatchFilterRM(filter.filterData, true)
          // Persist the unlocked state; a failure raises the application's error flag
          val earlyEnd = runCatching {
            val dao = helper.dao
            ScoreMediaUtils.runInTransaction(
                dao.database as WatchFilterRMDatabase_Impl, false, true, TransactionBlock(1, dao, record))
            DB
          }

          // A failure does not stop the method, and the panel refresh below still runs.
          if (earlyEnd.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.setValue(true)
          }
        }

        val recycler = activity.editController
        if (recycler != null) {
          // The filter panel is reached through the edit controller, and the style refresh is
          // skipped when either one is absent.
          val panel = recycler.filterPanel as FilterListPanel?

          if (panel is FilterListPanel) {
            val selected = panel.filterConfig.selectedItem
            // The style comes from the panel's own filterConfig, not from the activity's
            // filterConfig read above.
            panel.filterAdapter.applyStyle(selected)
          }
        }

        return Unit
      }
    }
  }
}
