/*
 * Runs one of two deferred actions for the lock screen. Kind 0 sends the user to system settings
 * to enrol a biometric. Any other kind plays the completion animation and lets its listener report
 * the biometric success to LockActivity. Both return Unit.
 */
package app.lock.listener

import app.callbacks.ActivityHolder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.brisafen.lock.LockActivity
import ui.databinding.LockBinding as ActivityLockBinding
import app.function.NoArgFunction
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.lifecycle.AppUtils

class LockBiometricTask(val target: ActivityHolder, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activities = AppUtils.activities
            val context: Context = (target.activity as LockActivity)
            val result = runCatching {
                // API 30 and later get the biometric enrolment screen; older versions open the
                // general settings screen.
                val intent: Intent = if (Build.VERSION.SDK_INT >= 30) {
                    Intent("android.settings.BIOMETRIC_ENROLL")
                } else {
                    Intent("android.settings.SETTINGS")
                }
                // FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // startActivity runs inside runCatching, so an exception here is caught and the
                // AppUtils fallback below is tried instead.
                context.startActivity(intent)
            }

            // Fallback when the settings screen could not be opened
            if (result.exceptionOrNull() != null) {
                AppUtils.openBiometricSettings(context)
            }
            Unit
        }

        else -> {
            val holder = target
            if (LogDispatcher.hasLoggers()) {
                val loggers: Array<LogDispatcher> = LoggerRegistry.loggers
                var message: String? = null
                for (logger in loggers) {
                    if (message == null) {
                        if (LogDispatcher.hasLoggers()) {
                            message = "dealSuccess: "
                        }
                    }
                    logger.logMessage(3, message, null)
                }
            }
            val binding = (holder.binding as ActivityLockBinding)
            val completeView: View = binding.lottieComplete
            completeView.setVisibility(View.VISIBLE)
            val lottieView: LottieAnimationView = binding.lottieComplete
            lottieView.playAnimation()
            // Kind 0 of LockAnimatorListener calls onVerifySuccess when the animation ends, so
            // success is reported only after it has played.
            val listener = LockAnimatorListener(holder, 0)
            lottieView.addAnimatorListener(listener)
            // A repeat count of 0 plays the animation once, so its end event fires.
            lottieView.setRepeatCount(0)
            Unit
        }
    }
}
