/*
 * Handles the two buttons of the remove-background screen. Each click first checks a flag on the
 * activity and returns early if a run is already under way. Otherwise it sets that flag and logs
 * the click to both the event logger and Firebase Analytics. Only then does it start the work.
 */
package removebg

import analytics.AnalyticsHolder
import android.content.Intent
import android.view.View
import app.gallery.scope.ThreadPool
import com.callevex.removebg.RemoveBgActivity
import com.callevex.removebg.RemoveSaveActivity
import events.EventLogger
import kotlinx.coroutines.launch
import logging.LoggerRegistry

/**
 * Buttons of the remove-background screen: 0 starts removing the background of the picture, 1
 * saves the result and opens the save screen, which follows the save through statusLiveData.
 */
class RemoveBgClickAction(val activity: RemoveBgActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Repeated taps are ignored while processing is true; the flag stays set until it
                // is reset elsewhere.
                if (activity.processing) return
                // Without a pending picture the tap does nothing, and the click count is left
                // unchanged.
                val media = RemoveBgActivity.pendingMedia ?: return
                activity.clickCount++
                activity.processing = true
                EventLogger.logEvent("remove_bg_click_start", null, LoggerRegistry.logger)
                AnalyticsHolder.firebaseAnalytics?.logEvent("remove_bg_click_start", null)
                activity.webViewCleaner?.removeBackground(media.path)
            }
            else -> {
                val bitmap = activity.processedBitmap ?: return
                // The flag is set before the save screen opens and before the save starts, so a
                // second tap cannot start a second save.
                if (activity.waitingForSave) return
                activity.waitingForSave = true
                EventLogger.logEvent("remove_bg_click_save", null, LoggerRegistry.logger)
                AnalyticsHolder.firebaseAnalytics?.logEvent("remove_bg_click_save", null)
                // Clearing the previous path and resetting the status to 0 keeps the save screen
                // from showing an earlier result.
                RemoveSaveActivity.savedPath = null
                RemoveSaveActivity.statusLiveData.value = 0
                activity.startActivity(Intent(activity, RemoveSaveActivity::class.java))
                // The save runs on the IO scope, off the main thread, using the bitmap captured at
                // the moment of the click.
                ThreadPool.ioScope.launch {
                    SaveBitmapToGallery(activity, bitmap).run(this)
                }
            }
        }
    }
}
