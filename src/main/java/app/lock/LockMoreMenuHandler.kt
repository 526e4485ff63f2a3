/*
 * Acts as a one-argument callback whose behaviour is fixed by caseIndex at construction. Case 1
 * handles a chosen lock-screen menu item by its ordinal. Most items log an event, then either act
 * at once or open a PIN or gesture dialog through presenter.k or presenter.j, handing it a
 * SecurityToggleCallback or a new LockMoreMenuHandler with case 2, 3 or 4 as the follow-up. Cases
 * 2 and 3 finish clearing a password, case 4 opens LockSecurityActivity, and case 0 and every
 * other case pass true or false to presenter.f. Casts on p1 and presenter.a_4 throw
 * ClassCastException when the types do not match.
 */
package app.lock

import app.function.OneArgFunction as l_2
import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.appcompat.widget.k1_2
import app.callbacks.ActivityHolder
import app.db.runner.ScoreMediaUtils
import app.lockscreen.LockMenuItem
import app.pin.PinDialog
import app.media5.SolverSystem
import app.storage2.AppPrefs
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.lock.LockActivity
import com.brisafen.lock.LockSecurityActivity
import events.EventLogger
import app.lockassist.LockForceAssist
import helper.HelperLauncher
import lock.ui.LockDialog
import logging.LoggerRegistry
import toast.ToastHelper
import lock.PasswordType

/**
 * caseIndex is never reassigned, so each instance always runs the same branch of invoke.
 */
class LockMoreMenuHandler(
    val presenter: k1_2,
    val caseIndex: Int,
) : l_2 {
    override fun invoke(p1: Any): Any = when (caseIndex) {
        0 -> {
            // Only the type is checked; the Boolean value is ignored, and any other argument type
            // throws ClassCastException.
            p1 as Boolean
            presenter.f(true)
            Unit
        }
        1 -> {
            val menuItem = p1 as LockMenuItem
            // Ordinals 0 to 8 are handled; any other ordinal throws NoWhenBranchMatchedException.
            when (menuItem.ordinal) {
                0 -> {
                    val act = presenter.a_4 as LockActivity
                    // The check result is stored in the shared static ScoreMediaUtils.unsetIndex
                    // before it is tested. Only zero continues to verification; any other value
                    // goes to onCheckFailed on presenter.c.
                    ScoreMediaUtils.unsetIndex = SolverSystem.getInstance(act).checkFlags(32768)
                    if (ScoreMediaUtils.unsetIndex == 0) {
                        var supportsBiometric = false
                        // Biometric wording is offered only from API 30 and only when
                        // useBiometric is set in the user info.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val info = c_2.i
                            if (info.useBiometric) {
                                supportsBiometric = true
                            }
                        }
                        // The same wrapper serves both paths: it is run directly with false when
                        // no password is set, or handed to a dialog otherwise.
                        val wrapper = SecurityToggleCallback(presenter, supportsBiometric)
                        val userInfo = c_2.i
                        val passwordType = userInfo.passwordType
                        if (passwordType == PasswordType.NO_PASSWORD) {
                            // No password set — skip the verification dialog
                            wrapper.invoke(false)
                        } else {
                            // 1 opens the PIN dialog; fall back to the only password kind that is set
                            val lockAct = (presenter.a_4 as LockActivity).getSwitchLayoutState()
                            // Worked cases: state 1 with ONLY_GESTURE_PASSWORD opens the gesture
                            // dialog, and state 0 with ONLY_PIN_PASSWORD opens the PIN dialog. Any
                            // state other than 0 or 1 opens the gesture dialog even when only a
                            // PIN is set, because the PIN override is tied to state 0.
                            var isPinMode = lockAct == 1
                            if (lockAct == 1 && passwordType == PasswordType.ONLY_GESTURE_PASSWORD) {
                                isPinMode = false
                            } else if (lockAct == 0 && passwordType == PasswordType.ONLY_PIN_PASSWORD) {
                                isPinMode = true
                            }
                            if (isPinMode) {
                                // The biometric flag only swaps the second title resource; the
                                // first resource and the false argument stay the same.
                                val titleRes = if (supportsBiometric) PinDialog.styleThirteen else PinDialog.styleTwelve
                                presenter.k(wrapper, PinDialog.styleSeven, titleRes, false)
                            } else {
                                val titleRes = if (supportsBiometric) LockDialog.titleTextFn6 else LockDialog.titleTextFn5
                                presenter.j(wrapper, LockDialog.titleTextFn0, titleRes, false)
                            }
                        }
                    } else {
                        (presenter.c as ActivityHolder).onCheckFailed()
                    }
                    Unit
                }
                1 -> { // switchPinPassword
                    // Each logging item reports its event name twice: to EventLogger, and to the
                    // reporter when AnalyticsHolder.firebaseAnalytics is non-null. A null reporter
                    // is skipped without error.
                    EventLogger.logEvent("lock_more_switch_pin", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_switch_pin", false)
                    presenter.i()
                    Unit
                }
                2 -> { // switchGesturePassword
                    EventLogger.logEvent("lock_more_switch_gesture", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_switch_gesture", false)
                    presenter.h()
                    Unit
                }
                3 -> { // forgetPassword
                    EventLogger.logEvent("lock_more_forget_psd", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_forget_psd", false)
                    (presenter.a_4 as LockActivity).showForgetDialog()
                    Unit
                }
                4 -> { // clearPassword
                    EventLogger.logEvent("lock_more_clear_psd", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_clear_psd", false)
                    val lockAct = (presenter.a_4 as LockActivity).getSwitchLayoutState()
                    // Unlike items 0 and 6, the choice here follows the layout state alone, with
                    // no password-type override. State 1 opens the PIN dialog with case 2; any
                    // other state opens the gesture dialog with case 3.
                    val clearInvoker = LockMoreMenuHandler(presenter, 2)
                    if (lockAct == 1) {
                        presenter.k(clearInvoker, PinDialog.styleNine, PinDialog.styleTen, false)
                    } else {
                        presenter.j(LockMoreMenuHandler(presenter, 3),
                            LockDialog.titleTextFn2, LockDialog.titleTextFn3, false)
                    }
                    Unit
                }
                5 -> { // forceClear
                    EventLogger.logEvent("lock_more_force_clear", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_force_clear", false)
                    val userInfo = c_2.i
                    val unforcedTime = userInfo.unforcedTime
                    var elapsed = 0L
                    val base = e_2.b
                    if (base != 0L) {
                        // Example: e_2.b = 1,000,000, e_2.c = 500 and elapsedRealtime 2,500 give
                        // elapsed 1,002,000. When e_2.b is 0, elapsed stays 0, so remaining equals
                        // unforcedTime.
                        elapsed = SystemClock.elapsedRealtime() - e_2.c + base
                    }
                    val remaining = unforcedTime - elapsed
                    // Example: unforcedTime 172,800,000 with elapsed 100,000,000 leaves
                    // 72,800,000, so lockForced is called. An unforcedTime of 0, or one already
                    // passed, calls unlockNow.
                    if (remaining > 0L) {
                        (presenter.b as LockForceAssist).lockForced()
                    } else {
                        (presenter.b as LockForceAssist).unlockNow()
                    }
                    Unit
                }
                6 -> { // question
                    EventLogger.logEvent("lock_more_question", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_question", false)
                    // Case 4 opens LockSecurityActivity; it runs at once when no password is set
                    // and is otherwise handed to the dialog.
                    val afterVerify = LockMoreMenuHandler(presenter, 4)
                    val userInfo = c_2.i
                    val passwordType = userInfo.passwordType
                    if (passwordType == PasswordType.NO_PASSWORD) {
                        afterVerify.invoke(false)
                    } else {
                        val lockAct = (presenter.a_4 as LockActivity).getSwitchLayoutState()
                        var isPinMode = lockAct == 1
                        if (lockAct == 1 && passwordType == PasswordType.ONLY_GESTURE_PASSWORD) {
                            isPinMode = false
                        } else if (lockAct == 0 && passwordType == PasswordType.ONLY_PIN_PASSWORD) {
                            isPinMode = true
                        }
                        if (isPinMode) {
                            presenter.k(afterVerify,
                                PinDialog.styleSeven, PinDialog.styleEleven, false)
                        } else {
                            presenter.j(afterVerify,
                                LockDialog.titleTextFn0, LockDialog.titleTextFn4, false)
                        }
                    }
                    Unit
                }
                7 -> { // feedback
                    EventLogger.logEvent("lock_more_feedback", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_feedback", false)
                    val activity: Activity = presenter.a_4 as LockActivity
                    val intent = Intent(activity, FeedbackActivity::class.java)
                    intent.putExtra("is_from_help", false)
                    activity.startActivity(intent)
                    Unit
                }
                8 -> { // help
                    EventLogger.logEvent("lock_more_help", null, LoggerRegistry.current)
                    val reporter = AnalyticsHolder.firebaseAnalytics
                    if (reporter != null) reporter.a.f(null, null, "lock_more_help", false)
                    HelperLauncher.launch(6, presenter.a_4 as LockActivity, false)
                    Unit
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        2 -> { // clearing confirmed from the PIN dialog
            p1 as Boolean
            EventLogger.logEvent("lock_psd_clear_success", null, LoggerRegistry.current)
            val reporter = AnalyticsHolder.firebaseAnalytics
            if (reporter != null) reporter.a.f(null, null, "lock_psd_clear_success", false)
            c_2.e0()
            // unforcedTime is zeroed, both in memory and in the unforced_time pref, only when no
            // password remains, so a remaining gesture password keeps its deadline.
            if (c_2.C().passwordType == PasswordType.NO_PASSWORD) {
                c_2.C().unforcedTime = 0L
                AppPrefs.putPref(0L, "unforced_time")
            }
            ToastHelper.show((presenter.a_4 as LockActivity).getString(2131951717))
            // The active layout is cast to a nullable d_2, so D is skipped when no layout is
            // active, while refreshMenuAndCheckForcing runs either way.
            val lockActivity = presenter.a_4 as LockActivity
            (lockActivity.switchLayoutAssist.activeLayout as com.bumptech.glide.d_2?)?.D()
            lockActivity.refreshMenuAndCheckForcing()
            Unit
        }
        3 -> { // clearing confirmed from the gesture dialog
            p1 as Boolean
            // Mirrors case 2 but calls c0 instead of e0, shows a different string resource and
            // logs no success event.
            c_2.c0()
            if (c_2.C().passwordType == PasswordType.NO_PASSWORD) {
                c_2.C().unforcedTime = 0L
                AppPrefs.putPref(0L, "unforced_time")
            }
            ToastHelper.show((presenter.a_4 as LockActivity).getString(2131951714))
            val lockActivity = presenter.a_4 as LockActivity
            (lockActivity.switchLayoutAssist.activeLayout as com.bumptech.glide.d_2?)?.D()
            lockActivity.refreshMenuAndCheckForcing()
            Unit
        }
        4 -> { // verified, open LockSecurityActivity
            p1 as Boolean
            // The intent goes through the activity's permissionLauncher rather than startActivity
            // and carries request_code_tag 101.
            val launcher = (presenter.a_4 as LockActivity).permissionLauncher
            val intent = Intent(presenter.a_4 as LockActivity, LockSecurityActivity::class.java)
            intent.putExtra("request_code_tag", 101)
            launcher.launch(intent)
            Unit
        }
        else -> {
            // Any caseIndex outside 0 to 4 lands here and passes false to presenter.f, the
            // counterpart of case 0.
            p1 as Boolean
            presenter.f(false)
            Unit
        }
    }
}
