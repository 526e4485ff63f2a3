/*
 * Routes an activity result to one of three handlers chosen by type. Type 0 passes it to every
 * pending request on the host, type 1 passes it to the host's controller, and any other type
 * treats it as the outcome of a live wallpaper picker. In that last branch a non-OK result shows a
 * confirm dialog offering settings or cancel. An OK result reloads the wallpaper, reads the stored
 * video path, logs it, broadcasts it, shows a success toast and requests an interstitial ad.
 */
package app.base

import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.databinding.DataBindingUtil
import app.ads2.AdRouter
import app.ads2.AdManager
import app.callbacks.CallbackAction
import app.ui.binding.DialogPermissionRejectBinding
import cancel.CancelClickAction
import click.ClickAction
import com.google.android.gms.internal.play_billing.B_2
import app.media.util.MediaUtils
import dialogs.ConfirmDialog
import logging.LoggerRegistry
import logging.LogTree as LogPrinter
import toast.ToastHelper

/**
 * The type is fixed for the handler's life, so one instance always takes the same branch.
 */
class ActivityResultHandler(
    val host: BaseActivity,
    val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                // Each entry is cast without a check to a one-argument function and gets the same
                // result object, in iteration order; an entry of another shape throws
                // ClassCastException at invoke.
                for (entry in host.pendingRequests) {
                    @Suppress("UNCHECKED_CAST")
                    (entry as (Any?) -> Any?).invoke(result)
                }
            }
            1 -> {
                // With no controller set, the result is dropped.
                host.controller?.invoke(result)
            }
            else -> {
                // -1 is Activity.RESULT_OK
                if (result.resultCode != -1) {
                    val title = host.getString(com.morgoo.moviedroid.R.string.dialog_title_not_detected_live_wallpaper_open, host.getString(com.morgoo.moviedroid.R.string.app_name))
                    val message = host.getString(com.morgoo.moviedroid.R.string.dialog_not_detected_live_wallpaper_open)
                    // Kind 0 opens this app's details page in system settings and falls back to
                    // general settings if that fails.
                    val allowAction = MultiAction(host, 0)
                    val cancelAction = CallbackAction(27)
                    val dialog = ConfirmDialog(host, 2132018406, 2)
                    val binding = DataBindingUtil.inflate<DialogPermissionRejectBinding>(
                        dialog.layoutInflater,
                        com.brisafen.common.R.layout.dialog_permission_reject,
                        null,
                        false
                    )
                    dialog.setContentView(binding.root)
                    binding.tvTitle.text = title
                    val allowView = binding.tvAllow
                    // With an empty message the rationale view keeps its layout visibility and the
                    // allow button keeps its layout text.
                    if (message.isNotEmpty()) {
                        val rationaleView = binding.tvRationale
                        rationaleView.visibility = View.VISIBLE
                        rationaleView.text = message
                        allowView.text = host.getString(com.morgoo.moviedroid.R.string.word_settings)
                    }
                    B_2.K(allowView, 100L, ClickAction(4, allowAction, dialog))
                    B_2.K(binding.tvCancel, 100L, CancelClickAction(cancelAction, dialog))
                    // With touch-outside and back cancelling both disabled, the dialog closes only
                    // through its two buttons.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    com.bumptech.glide.d_2.G(dialog)
                    // Returning here keeps the success steps below from running after a rejected
                    // or cancelled pick.
                    return
                }
                val wallpaperManager = WallpaperManager.getInstance(host.applicationContext)
                // Drops the manager's cached wallpaper bitmap so later reads fetch the current
                // one.
                wallpaperManager.forgetLoadedWallpaper()
                // Reads the whole stored path as UTF-8 text; a null app context yields a null
                // path, and a missing file makes openFileInput throw, which is not caught here.
                val path = MediaUtils.getAppContext()?.openFileInput("video_live_wallpaper_file_path").use { stream ->
                    stream?.bufferedReader(Charsets.UTF_8)?.readText()
                }
                // the message is built once, only when some printer is enabled
                if (LogPrinter.isLoggable()) {
                    var message: String? = null
                    for (printer in LoggerRegistry.printers) {
                        if (message == null && LogPrinter.isLoggable()) {
                            message = "LiveWallpaperTT:: updatePlaySource: videoPath: $path"
                        }
                        printer.log(3, message, null)
                    }
                }
                // The action is the package name, so receivers must filter on that action; a null
                // path is still put as a null extra.
                val wallpaperChangeIntent = Intent(MediaUtils.getAppContext()?.packageName)
                wallpaperChangeIntent.putExtra("video_path_key", path)
                MediaUtils.getAppContext()?.sendBroadcast(wallpaperChangeIntent)
                ToastHelper.show(host.getString(com.morgoo.moviedroid.R.string.dialog_message_success_live_wallpaper))
                AdManager.showInterstitial(host, AdRouter.adConfig.interstitialAdUnitId, 40, "WallpaperVideoSet", callback = null)
            }
        }
    }
}
