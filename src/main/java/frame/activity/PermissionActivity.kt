/*
 * Shows a storage-permission screen that closes itself once MediaUtils reports the permission
 * held. This happens either when the dialog answers request code 101 or when
 * checkPermissionOrDelay passes. Callers leave the screen to return to in the static
 * targetActivity, which checkPermissionOrDelay(true) brings forward and onFinished clears. Since
 * finish() does nothing, every way out goes through super.finish(), and exitApp also ends the
 * process.
 */
package frame.activity

import analytics.AnalyticsHolder
import android.app.UiModeManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.base.PermissionClickListener
import com.applovin.adview.a_2
import com.google.android.gms.internal.play_billing.B_2
import app.ui.binding.FiveTextBinding
import events.EventLogger
import app.media.helper.MediaHelper
import kotlin.system.exitProcess
import app.lifecycle.AppUtils
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.util.MediaUtils

class PermissionActivity : BaseActivity() {
    private var binding: FiveTextBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    @JvmField
    var permissionChecked = false
    @JvmField
    var exitScheduled = false

    /**
     * Posted for 100 ms later by checkPermissionOrDelay(true) while the permission is missing, and
     * removed in onFinished.
     */
    private val delayedCheck = a_2(this, 23)


    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The one splash colour is passed as both arguments of applySystemBarColors before the
        // layout is inflated.
        val color = B_2.r(R.attr.splashBg, this)
        applySystemBarColors(color, color)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission)
        binding?.fourthText?.let { MediaUtils.setupTextView(it, this) }
        binding?.fourthText?.text =
            String.format(getString(R.string.permission_cover_2), getString(R.string.app_name))
        binding?.thirdText?.text =
            String.format(getString(R.string.permission_cover_1), getString(R.string.app_name))
        logEvent("permission_enter")
        binding?.fifthText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.secondText?.let { B_2.K(it, 100L, PermissionClickListener(this, 0)) }
        binding?.firstText?.let { B_2.K(it, 100L, PermissionClickListener(this, 1)) }
        binding?.fifthText?.let { B_2.K(it, 100L, PermissionClickListener(this, 2)) }
    }


    override fun onFinished() {
        super.onFinished()
        // Clears the static target and cancels a pending delayedCheck so neither outlasts this
        // screen.
        targetActivity = null
        handler.removeCallbacks(delayedCheck)
    }

    // The screen is only closed through super.finish() once the permission is handled.
    override fun finish() {}

    override fun isNotWelcome(): Boolean {
        return false
    }



    override fun getThemeResId(): Int {
        // 2: dark theme chosen, 3: light theme chosen, otherwise follow the system.
        return when (MediaHelper.defaultThemeMode) {
            2 -> R.style.CoreTheme_Splash_Dark
            3 -> R.style.CoreTheme_Splash_Light
            else -> {
                val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
                val currentMode = uiModeManager.nightMode
                logDebug { "isSystemDark: currentMode: $currentMode" }
                // nightMode is MODE_NIGHT_YES only for an explicit night setting, so auto, custom
                // or no mode pick the light splash.
                if (currentMode == UiModeManager.MODE_NIGHT_YES) {
                    R.style.CoreTheme_Splash_Dark
                } else {
                    R.style.CoreTheme_Splash_Light
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result counts; a denial or an empty result leaves the screen open with
        // nothing further scheduled.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logEvent("permission_request_success")
                super.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With false, a held permission closes the screen without reopening the target, and a
        // missing one schedules no retry.
        checkPermissionOrDelay(false)
    }

    /**
     * With show true and the permission held, the target's class is started with REORDER_TO_FRONT
     * so a running instance comes forward, then this screen closes; without the permission,
     * delayedCheck is posted for 100 ms later.
     */
    fun checkPermissionOrDelay(show: Boolean) {
        if (MediaUtils.hasStoragePermission(this)) {
            logEvent("permission_request_success")
            if (show) {
                targetActivity?.let {
                    val intent = Intent(this, it.javaClass)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    logDebug { "checkPermissionOrDelay: activity: $it" }
                    startActivity(intent)
                }
            }
            super.finish()
        } else {
            if (show) {
                handler.postDelayed(delayedCheck, 100)
            }
        }
    }

    private fun logEvent(name: String) {
        EventLogger.log(name, null, LoggerRegistry.defaultLogger)
        // Also sends the event name to Firebase Analytics when that instance exists.
        AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, name, false) }
    }

    // Builds the message only when a logger accepts it.
    private inline fun logDebug(message: () -> String) {
        if (LogDispatcher.isLoggable()) {
            var text: String? = null
            // The message lambda runs at most once and the same text goes to every registered
            // logger.
            for (logger in LoggerRegistry.loggers) {
                if (text == null && LogDispatcher.isLoggable()) {
                    text = message()
                }
                logger.log(Log.DEBUG, text, null)
            }
        }
    }

    fun exitApp() {
        logEvent("permission_to_exit")
        // This screen closes first, then each tracked activity, and only then does exitProcess(0)
        // end the process, so nothing after it runs.
        super.finish()
        AppUtils.activities.forEach {
            logDebug { "exitApp: activity: $it" }
            it.finish()
        }
        exitProcess(0)
    }

    companion object {
        var targetActivity: BaseActivity? = null

    }

}
