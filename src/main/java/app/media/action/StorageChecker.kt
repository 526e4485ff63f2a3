/*
 * Compares the data partition's free space in MiB with the given size and, when it is short, shows
 * a warning dialog and logs analytics events. shownTips remembers per activity class that the
 * warning was shown, so later calls for that class return false without measuring. The result is
 * true only on the call that shows the warning.
 */
package app.media.action

import analytics.AnalyticsHolder
import android.os.Environment
import android.os.StatFs
import app.base.BaseActivity
import app.callbacks.ActivityDismissListener
import app.ui.dialog.CountdownDialog
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.a0_2
import logging.LoggerRegistry

object StorageChecker {

    /**
     * Keyed by the activity's simple class name and never cleared here, so the warning appears at
     * most once per class name for the life of this object.
     */
    val shownTips = HashMap<String, Boolean>()

    fun checkStorageSpace(activity: BaseActivity, size: Long): Boolean {
        val tip = shownTips[activity.javaClass.simpleName]
        if (tip == true) return false
        val dataDirectory = Environment.getDataDirectory()
        val statFs = StatFs(dataDirectory.path)
        val blockSize = statFs.blockSizeLong
        val availableBlocks = statFs.availableBlocksLong
        // Free bytes are turned into MiB by integer division. For example, 1,000,000 blocks of
        // 4096 bytes is 4,096,000,000 bytes, which gives 3906, so a size of 5000 triggers the
        // warning.
        val sizeResult = (availableBlocks * blockSize) / 1024 / 1024
        LoggerRegistry.logMessage { "checkSatisfyShow: size: $sizeResult" }
        // The comparison is strict, so free space equal to size passes.
        if (sizeResult < size) {
            // The class is marked before the dialog is built, so another call cannot show a second
            // warning.
            shownTips[activity.javaClass.simpleName] = true
            CountdownDialog(activity).apply {
                title = activity.getString(R.string.no_enough_memory_title)
                message = activity.getString(R.string.no_enough_memory_msg)
                showSkip = false
                setOnDismissListener(ActivityDismissListener(activity, 1))
                // The dialog cannot be closed by tapping outside it, so dismissal goes through the
                // dialog's own controls and then ActivityDismissListener.
                setCanceledOnTouchOutside(false)
                d_2.G(this)
            }
            a0_2.s(null, "memory_low_tips")
            AnalyticsHolder.analytics?.logEvent("memory_low_tips", null)
            return true
        }
        return false
    }
}
