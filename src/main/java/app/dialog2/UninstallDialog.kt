/*
 * Shows a dialog over SecretActivity about device admin state. When admin is inactive it offers a
 * turn-on button, and when active it shows a description with a clickable span on the app name.
 * onCreate clears the "is_auto_uninstall_dialog" preference, builds both texts and calls
 * refreshActivityState. onCloseRequested polls the admin state on handler, counting in checkTimes,
 * before logging "uninstall_close" and refreshing the view. show and dismiss set
 * MediaHelper.sharedFlagOne and AdRouter.initialized to true while the dialog is up and back to
 * false after.
 */
package app.dialog2

import analytics.AnalyticsHolder
import app.ads2.AdRouter
import app.callbacks.ClickHandler
import app.clickspan.LinkSpan
import app.media.action.CommonUtils
import app.media.helper.MediaHelper
import app.storage2.AppPrefs
import app.task3.DeferredTask
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.WindowManager
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.secret.ui.SecretActivity
import bindings.DialogUninstallBinding
import events.EventLogger
import logging.LoggerRegistry
import app.ui.dialog.CountdownDialog

class UninstallDialog(
    val secretActivity: SecretActivity
) : Dialog(secretActivity, 2132018406) {

    var confirmDialog: CountdownDialog? = null
    val binding = DialogUninstallBinding.inflate(layoutInflater)
    val handler = Handler(Looper.getMainLooper())
    /**
     * Counts the re-polls made by onCloseRequested and caps them at five.
     */
    var checkTimes = 0

    // Re-checks the device admin state a few times before reporting the close.
    fun onCloseRequested() {
        if (LoggerRegistry.root.isLoggable()) {
            var message: String? = null
            // The message is built once, at the first loggable tree, and the same string is handed
            // to every later tree. Level 3 is DEBUG in android.util.Log numbering.
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "checkToOff: checkTimes: $checkTimes"
                }
                tree.log(3, message, null)
            }
        }
        // While admin is still active, it is polled again every 100 ms, at most 5 more times.
        // checkTimes is reset only when the admin is removed from the dialog's link.
        if (CommonUtils.isDeviceAdminActive(secretActivity) && checkTimes < 5) {
            checkTimes++
            handler.postDelayed(DeferredTask(this, 3), 100L)
        } else {
            // Reached once admin is off or the retries are used up. If admin stays on, checkTimes
            // climbs from 0 to 5 over five posts of 100 ms, and the sixth call lands here after
            // about half a second.
            EventLogger.logEvent("uninstall_close", null, LoggerRegistry.root)
            // Nothing is sent when no FirebaseAnalytics instance is held.
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "uninstall_close", false) }
            refreshActivityState()
        }
    }

    /**
     * Reads the admin state fresh on each call and hands opposite flags to the turn-on button and
     * the description, so the view follows the current state.
     */
    fun refreshActivityState() {
        val isActive = CommonUtils.isDeviceAdminActive(secretActivity)
        if (LoggerRegistry.root.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "refreshActivityState: isActive: $isActive"
                }
                tree.log(3, message, null)
            }
        }
        binding.tvTurnOn.visibility = B_2.U(!isActive)
        binding.tvDescription.visibility = B_2.U(isActive)
    }

    override fun dismiss() {
        super.dismiss()
        MediaHelper.sharedFlagOne = false
        AdRouter.initialized = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local copy shadows the property for the rest of onCreate.
        val binding = binding
        setContentView(binding.root)

        // Written every time the dialog is created, so the flag is false from here on.
        AppPrefs.putPref(false, "is_auto_uninstall_dialog")

        run {
            binding.tvMessage.text = String.format(
                secretActivity.getString(2131952380),
                secretActivity.resources.getString(2131952671)
            )

            val appName = secretActivity.getString(2131952496)
            val text = String.format(secretActivity.getString(2131952664), appName)
            val span = SpannableString(text)
            // The span range comes from indexOf, so the formatted string must contain appName.
            // Otherwise the start is -1 and setSpan throws.
            span.setSpan(
                LinkSpan(this, 1),
                text.indexOf(appName),
                text.indexOf(appName) + appName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvDescription.text = span
            // Without LinkMovementMethod, taps would not reach the clickable span.
            binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
            // autoLinkMask is applied when text is set, so it affects text set after this line,
            // not the span already in place.
            binding.tvDescription.autoLinkMask = Linkify.WEB_URLS
        }

        refreshActivityState()

        B_2.K(binding.tvTurnOn, 100L, ClickHandler(this, 29))
    }

    override fun onStart() {
        super.onStart()
        if (LoggerRegistry.root.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isLoggable()) {
                    message = "onStart: "
                }
                tree.log(3, message, null)
            }
        }
        // The width is a fixed dimension, and the height wraps the content.
        window?.setLayout(
            secretActivity.resources.getDimension(2131166073).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun show() {
        super.show()
        // Set after super.show and cleared in dismiss, so both flags are true only while the
        // dialog is shown.
        MediaHelper.sharedFlagOne = true
        AdRouter.initialized = true
    }

    companion object {
        @JvmField
        val startCount = 0
    }
}
