/*
 * Handles the results and choices that reach the lock screen, with kind choosing the role. Kind 0
 * takes the outcome of a recovery screen, and kind 1 calls onVerifySuccess with EmailFinish on
 * result code 4097. Kind 2 forwards to onFinished, and every other kind acts on the method picked
 * in the forgot-password dialog. A successful recovery either calls onVerifySuccess or runs a
 * reset: it zeroes the unforced time in c_2 and in preferences, then redraws both lock presenters.
 * The dialog path uses the stored email, the last mail send time and a clock built from e_2 to
 * decide what to show or open.
 */
package app.lock.listener

import app.function.OneArgFunction
import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResult
import com.applovin.impl.Q_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.lock.EmailChooseActivity
import com.brisafen.lock.LockActivity
import com.brisafen.lock.LockSecurityVerifyActivity
import app.database.ActionLambda
import analytics.AnalyticsHolder
import events.EventLogger
import app.ui.dialog.CountdownDialog
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.mail.MailSender
import app.password.PasswordFindMethod
import app.storage2.AppPrefs
import app.privacy.PrivacyKeys as PrefKeys
import lock.ui.LockPresenter
import com.google.android.gms.internal.play_billing.a0_2 as TextJoin

class LockActivityCallback(val activity: LockActivity, val kind: Int) : OneArgFunction, (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // currentTime stays 0 unless e_2.b is non-zero. Both the mail cooldown and the forced-wait
        // check take their notion of now from it.
        var currentTime: Long = 0
        when (kind) {
            0 -> {
                val result = (o as ActivityResult)
                // The log text is built once, for the first logger, and reused for the rest, so it
                // is only formatted when a logger is registered. Every entry goes out at level 3.
                if (LogDispatcher.hasLoggers()) {
                    val loggers: Array<LogDispatcher> = LoggerRegistry.loggers
                    var message: String? = null
                    for (logger in loggers) {
                        if (message == null) {
                            if (LogDispatcher.hasLoggers()) {
                                message = a0_2.n("LockTT:: resultLauncher: result.resultCode: ", result.resultCode)
                            }
                        }
                        logger.logMessage(3, message, null)
                    }
                }
                val lockActivity = activity
                val data = result.data
                val resultCode = result.resultCode
                // 201 carries a request code in the intent extras and 301 a boolean verify flag.
                // Any other result code is only logged.
                if (resultCode == 201) {
                    // A missing extra reads as 101, so requestCode is null only when the result
                    // has no data.
                    var requestCode: Int? = if (data != null) data.getIntExtra("request_back_code_tag", 101) else null
                    if (LogDispatcher.hasLoggers()) {
                        val loggers: Array<LogDispatcher> = LoggerRegistry.loggers
                        var message: String? = null
                        for (logger in loggers) {
                            if (message == null) {
                                if (LogDispatcher.hasLoggers()) {
                                    message = a0_2.l(requestCode, "LockTT:: resultLauncher: requestCode: ")
                                }
                            }
                            logger.logMessage(3, message, null)
                        }
                    }
                    // The nested checks send 102 to onVerifySuccess and 103 to the reset. Every
                    // other value, including 101 and null, falls through untouched.
                    if (requestCode == null || requestCode != 101) {
                        if (requestCode == null || requestCode != 102) {
                            if (requestCode != null && requestCode == 103) {
                                val userInfo = com.bumptech.glide.c_2.i
                                val questionList = userInfo.questionList
                                // The reset only runs when security questions are stored; with a
                                // null or empty list, a 103 result is dropped.
                                if (questionList != null && !questionList.isEmpty()) {
                                    a0_2.s(null, "password_fill_clear_input_success")
                                    val analytics = AnalyticsHolder.firebaseAnalytics
                                    if (analytics != null) {
                                        analytics.a.f(null, null, "password_fill_clear_input_success", false)
                                    }
                                    com.bumptech.glide.c_2.c0()
                                    com.bumptech.glide.c_2.e0()
                                    // The unforced time is cleared in memory and under
                                    // unforced_time together, so both copies agree at 0.
                                    com.bumptech.glide.c_2.C().unforcedTime = 0L
                                    val protectedKeys = PrefKeys.protectedKeys
                                    val prefsFileName = AppPrefs.appDir
                                    AppPrefs.putPref(0L, "unforced_time")
                                    val switchLayoutAssist = lockActivity.switchLayoutAssist
                                    // Either layout slot may be empty. Each presenter that exists
                                    // gets D(), and then updateLayout runs once for both.
                                    val primary = switchLayoutAssist.primaryLayout as LockPresenter?
                                    if (primary != null) {
                                        primary.D()
                                    }
                                    val secondary = switchLayoutAssist.secondaryLayout as LockPresenter?
                                    if (secondary != null) {
                                        secondary.D()
                                    }
                                    switchLayoutAssist.updateLayout()
                                }
                            }
                        } else {
                            lockActivity.onVerifySuccess("QuestionFinish", true)
                        }
                    }
                } else if (resultCode == 301) {
                    // A result without data counts as not verified.
                    var verifySuccess: Boolean = if (data != null) data.getBooleanExtra("is_verify_success", false) else false
                    if (LogDispatcher.hasLoggers()) {
                        val loggers: Array<LogDispatcher> = LoggerRegistry.loggers
                        var message: String? = null
                        for (logger in loggers) {
                            if (message == null) {
                                if (LogDispatcher.hasLoggers()) {
                                    message = TextJoin.o("LockTT:: resultLauncher: isVerifySuccess: ", verifySuccess)
                                }
                            }
                            logger.logMessage(3, message, null)
                        }
                    }
                    // Runs the same reset as request code 103, but here no stored security
                    // questions are required.
                    if (verifySuccess) {
                        a0_2.s(null, "password_verify_clear_input_success")
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        if (analytics != null) {
                            analytics.a.f(null, null, "password_verify_clear_input_success", false)
                        }
                        com.bumptech.glide.c_2.c0()
                        com.bumptech.glide.c_2.e0()
                        com.bumptech.glide.c_2.C().unforcedTime = 0L
                        val protectedKeys = PrefKeys.protectedKeys
                        val prefsFileName = AppPrefs.appDir
                        AppPrefs.putPref(0L, "unforced_time")
                        val switchLayoutAssist = lockActivity.switchLayoutAssist
                        val primary = switchLayoutAssist.primaryLayout as LockPresenter?
                        if (primary != null) {
                            primary.D()
                        }
                        val secondary = switchLayoutAssist.secondaryLayout as LockPresenter?
                        if (secondary != null) {
                            secondary.D()
                        }
                        switchLayoutAssist.updateLayout()
                    }
                }
                return Unit
            }

            1 -> {
                val result = (o as ActivityResult)
                var message: String? = null
                if (LogDispatcher.hasLoggers()) {
                    val loggers: Array<LogDispatcher> = LoggerRegistry.loggers
                    for (logger in loggers) {
                        if (message == null) {
                            if (LogDispatcher.hasLoggers()) {
                                message = a0_2.n("initListener: activityForResultListener resultCode: ", result.resultCode)
                            }
                        }
                        logger.logMessage(3, message, null)
                    }
                }
                if (result.resultCode == 4097) {
                    activity.onVerifySuccess("EmailFinish", true)
                }
                return Unit
            }

            2 -> {
                activity.onFinished()
                return Unit
            }

            else -> {
                // The chosen method's name goes into the confirm event as its type parameter
                // before the method is acted on.
                val passwordFind = (o as PasswordFindMethod)
                val bundle = com.bumptech.glide.c_2.d()
                bundle.putString("type", passwordFind.name)
                EventLogger.logEvent("lock_forget_dialog_confirm", bundle, LoggerRegistry.instance)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(bundle, null, "lock_forget_dialog_confirm", false)
                }
                val lockActivity = activity
                // Dispatches on the enum ordinal: 0 handles email recovery, 1 opens security
                // verification and 2 handles the forced wait. Any other ordinal throws
                // NoWhenBranchMatchedException.
                when (passwordFind.ordinal) {
                    0 -> {
                        val userInfo = com.bumptech.glide.c_2.i
                        val email = userInfo.email
                        // Email recovery needs a stored, non-empty email; otherwise the email
                        // chooser is opened first.
                        if (email != null && email.length != 0) {
                            val serverTime = com.bumptech.glide.e_2.b
                            if (serverTime != 0L) {
                                // Now is e_2.b advanced by the elapsedRealtime time passed since
                                // e_2.c. For example, e_2.b 1,000,000, e_2.c 5,000 and
                                // elapsedRealtime 65,000 give 1,060,000.
                                currentTime = serverTime + SystemClock.elapsedRealtime() - com.bumptech.glide.e_2.c
                            }
                            val sinceLastSend = currentTime - MailSender.lastSendTime
                            // Within a minute of the last mail, show the remaining wait instead of sending again
                            if (sinceLastSend < 60000L) {
                                // Whole seconds still to wait, with the elapsed part truncated:
                                // 42,500 ms since the last send gives 60 - 42 = 18.
                                val secondsLeft = (60 - (sinceLastSend / 1000).toInt())
                                val previousDialog = lockActivity.countdownDialog
                                if (previousDialog != null) {
                                    // Any earlier countdown dialog is handed to d_2.F before
                                    // countdownDialog is overwritten with the new one.
                                    com.bumptech.glide.d_2.F(previousDialog)
                                }
                                val dialog = CountdownDialog(lockActivity)
                                dialog.message = lockActivity.getString(2131951895, Integer.valueOf(secondsLeft))
                                dialog.buttonText = lockActivity.getString(2131951894)
                                dialog.cancelable = false
                                lockActivity.countdownDialog = dialog
                                com.bumptech.glide.d_2.G(dialog)
                            } else {
                                // The progress dialog is shown before the send is queued on
                                // MailSender.executor. The stored email, password and user name go
                                // with it, and ActionLambda kind 18, carrying the activity and
                                // email, is its callback.
                                lockActivity.showProgressDialog(lockActivity.getString(2131951892), true)
                                val currentUserInfo = com.bumptech.glide.c_2.i
                                val password: String? = currentUserInfo.password
                                val userName: String? = currentUserInfo.userName
                                val callback = ActionLambda(18, lockActivity, email)
                                MailSender.executor.execute(Q_2(email, password, lockActivity, userName, callback, 3))
                            }
                        } else {
                            // The email chooser opens with no transition animation, because
                            // overridePendingTransition gets zero for both arguments.
                            lockActivity.permissionLauncher.launch(Intent(lockActivity, EmailChooseActivity::class.java))
                            lockActivity.overridePendingTransition(0, 0)
                        }
                    }

                    1 -> {
                        // Security verification opens through the same launcher as the email
                        // chooser.
                        lockActivity.permissionLauncher.launch(Intent(lockActivity, LockSecurityVerifyActivity::class.java))
                    }

                    2 -> {
                        val userInfo = com.bumptech.glide.c_2.i
                        val unforcedTime = userInfo.unforcedTime
                        val serverTime = com.bumptech.glide.e_2.b
                        if (serverTime != 0L) {
                            currentTime = serverTime + SystemClock.elapsedRealtime() - com.bumptech.glide.e_2.c
                        }
                        // A positive gap means the forced wait is still running. For example,
                        // unforcedTime 1,090,000 against now 1,060,000 leaves 30,000 ms, so the
                        // remaining time is shown. After a reset, unforcedTime is 0 and the unlock
                        // options appear.
                        if (unforcedTime - currentTime > 0L) {
                            val lockForceAssist = lockActivity.lockForceAssist
                            lockForceAssist.showRemainingTime()
                        } else {
                            val lockForceAssist = lockActivity.lockForceAssist
                            lockForceAssist.showUnlockOptions()
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
