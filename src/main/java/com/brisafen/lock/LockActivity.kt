/*
 * Runs the lock screen. init builds the biometric, layout-switch and force-clear helpers on the
 * inflated binding, wires the more, back and title buttons, and records the start time.
 * onWrongAttempt opens the forget dialog from the second failure on. onVerifySuccess either leaves
 * the screen or, when no email is stored and neither isAdded nor the restart extra applies, opens
 * EmailChooseActivity. The more button's badge is recomputed from the password type, the platform
 * version and MoreBadgeState: during init, on badge changes and on back. Back presses run the
 * callbacks list instead of the default handling.
 */
package com.brisafen.lock

import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.k1_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import badge.MoreBadgeState
import app.base.BaseActivity
import app.callbacks.ActivityHolder
import com.google.android.gms.internal.play_billing.B_2
import app.media.action.CommonUtils
import dialogs.ConfirmDialog
import app.ui.dialog.CountdownDialog
import ui.databinding.LockBinding
import events.EventLogger
import app.lockscreen.ForceClearDialog
import app.lock.listener.LockActivityCallback
import app.lockassist.LockForceAssist
import app.lock.SwitchLayoutAssist
import logging.LoggerRegistry
import app.media.util.MediaUtils
import app.db.runner.ScoreMediaUtils
import app.media5.SolverSystem
import lock.PasswordType

class LockActivity : BaseActivity() {
    private lateinit var binding: LockBinding
    lateinit var lockForceAssist: LockForceAssist
    lateinit var switchLayoutAssist: SwitchLayoutAssist
    private lateinit var biometricLayoutHelper: ActivityHolder
    var countdownDialog: CountdownDialog? = null
    /**
     * Holds the forget dialog currently shown; its dismiss listener clears it.
     */
    private var forgetDialog: ForceClearDialog? = null
    /**
     * Read from the is_from_restart_tag extra. When true, a successful verification closes the
     * screen even if no email is stored.
     */
    private var fromRestart: Boolean = false

    companion object {
        const val NO_VALUE = 0
        /**
         * Shared by all instances and overwritten on each init with the time since boot, so it
         * reflects the latest lock screen created.
         */
        var startTime: Long = 0
    }

    override fun finish() {
        // onVerifySuccess calls super.finish directly, so this call runs only for the other exits,
        // such as the back callbacks or the title button.
        com.android.billingclient.api.k_2.c?.invoke()
        super.finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        startTime = SystemClock.elapsedRealtime()
        val black = B_2.r(2130968952, this)
        applySystemBarColors(black, black)
        CommonUtils.logMessage("setContentView Start")
        binding = DataBindingUtil.setContentView(this, R.layout.lock)
        CommonUtils.logMessage("setContentView End")
        MediaUtils.postToView(binding.clTop, this)
        fromRestart = intent.getBooleanExtra("is_from_restart_tag", false)
        com.bumptech.glide.c_2.j = false

        // The message is built once and handed to every tree
        if (LoggerRegistry.logger.isEnabled()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && tree.isEnabled()) {
                    message = "SecretUser:: setVerifyPassword: isVerifyPassword: " + false
                }
                tree.log(3, message, null)
            }
        }
        CommonUtils.logMessage("BiometricStart")
        // The helpers are built only after setContentView, because each is given the inflated
        // binding.
        biometricLayoutHelper = ActivityHolder(this, binding)
        CommonUtils.logMessage("BiometricEnd")
        switchLayoutAssist = SwitchLayoutAssist(this, binding)
        CommonUtils.logMessage("LockSwitchEnd")
        lockForceAssist = LockForceAssist(this, binding)
        pendingRequests.add(LockActivityCallback(this, 0))
        pendingRequests.add(LockActivityCallback(this, 1))
        CommonUtils.logMessage("LockForceEnd")
        val moreHelper = k1_2()
        // All three fields are filled before the click listener is attached, so a tap on the more
        // button always finds them set.
        moreHelper.a_4 = this
        moreHelper.b = lockForceAssist
        moreHelper.c = biometricLayoutHelper
        B_2.K(binding.ivMore, 100L) { moreHelper.invoke(it) }
        CommonUtils.logMessage("LockMoreEnd")
        // Back first refreshes the badge and then, through the entry added below, finishes.
        // Because the list is never empty after init, the default back handling is not reached.
        callbacks.add { updateMoreBadge() }
        updateMoreBadge()
        B_2.K(binding.llBackTitle, 100L) { finish() }

        callbacks.add { finish() }

        MoreBadgeState.badgeChanged.e(this, Observer {
            updateMoreBadge()
        })
        CommonUtils.logMessage("onBaseCreate End")
    }

    override fun onFinished() {
        super.onFinished()
        // The destroyed flag is set on lockForceAssist at teardown; a null biometric dialog is
        // skipped.
        lockForceAssist.destroyed = true
        (biometricLayoutHelper.dialog as ConfirmDialog?)?.let {
            com.bumptech.glide.d_2.F(it)
        }
    }

    override fun onResume() {
        super.onResume()
        CommonUtils.logMessage("onResume End")
    }


    override fun onStart() {
        super.onStart()
        CommonUtils.logMessage("onStart End")
    }

    fun onWrongAttempt(attempt: Int) {
        // Attempt 1 does nothing; attempt 2 and every later attempt each log the event and open a
        // fresh forget dialog.
        if (attempt >= 2) {
            EventLogger.logEvent("password_error_tip", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.a?.f(null, null, "password_error_tip", false)
            showForgetDialog()
        }
    }

    fun onVerifySuccess(hostVerify: String, isAdded: Boolean) {
        val bundle = com.bumptech.glide.c_2.d()
        bundle.putString("type", hostVerify)
        EventLogger.logEvent("lock_verify_success", bundle, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.a?.f(bundle, null, "lock_verify_success", false)
        // The screen closes when any one of three things holds: isAdded is true, the screen came
        // from a restart, or an email is already stored. Otherwise EmailChooseActivity is launched
        // and this activity stays open underneath it.
        if (isAdded || fromRestart || !com.bumptech.glide.c_2.i.email.isNullOrEmpty()) {
            // This path skips the overridden finish and its k_2.c call; k_2.a_4 is invoked with
            // this activity instead.
            com.android.billingclient.api.k_2.a_4?.invoke(this)
            super.finish()
            overridePendingTransition(NO_VALUE, NO_VALUE)
        } else {
            permissionLauncher.launch(Intent(this, EmailChooseActivity::class.java))
            overridePendingTransition(NO_VALUE, NO_VALUE)
        }
    }

    fun getSwitchLayoutState(): Int {
        return switchLayoutAssist.layoutState
    }

    fun updateMoreBadge() {
        val password = com.bumptech.glide.c_2.i.passwordType
        val hasPin = password == PasswordType.ONLY_PIN_PASSWORD ||
                password == PasswordType.HAS_BOTH_PASSWORD
        val hasGesture =
            password == PasswordType.ONLY_GESTURE_PASSWORD || password == PasswordType.HAS_BOTH_PASSWORD
        // A PIN grants access from API 29 on. With both passwords on API 29+, the gesture query
        // below is never made.
        var access = Build.VERSION.SDK_INT >= 29 && hasPin
        if (!access && hasGesture) {
            // The cached index is re-queried only when it is -1 or 11. Access holds when the
            // result is 0 or 11; for example, a gesture-only password with a query result of 0
            // gives access = true.
            if (ScoreMediaUtils.unsetIndex == -1 || ScoreMediaUtils.unsetIndex == 11) ScoreMediaUtils.unsetIndex =
                SolverSystem.of(this).query(32768)
            access = ScoreMediaUtils.unsetIndex == 0 || ScoreMediaUtils.unsetIndex == 11
        }

        // The biometric badge counts only when access is true, while the setting or menu badge
        // alone is enough to show the dot.
        val isGuideShow = (MoreBadgeState.biometricBadge && access)
                || (MoreBadgeState.settingBadge || MoreBadgeState.menuBadge)

        LoggerRegistry.logger.logDebugLazy { "updateMoreBadge: pwd=$password, access=$access, guide=$isGuideShow" }
        binding.tvMoreNew.visibility = if (isGuideShow) View.VISIBLE else View.GONE
    }

    /**
     * After a password was cleared: the more button's badge and the force-clear bar follow the
     * new state.
     */
    fun refreshMenuAndCheckForcing() {
        updateMoreBadge()
        lockForceAssist.refreshState()
    }

    fun showForgetDialog() {
        EventLogger.logEvent("lock_show_forget_dialog", null, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.a?.f(null, null, "lock_show_forget_dialog", false)
        // Any forget dialog still open is closed before a new one is shown. The dismiss callback
        // clears the field while it still holds that dialog.
        forgetDialog?.let {
            com.bumptech.glide.d_2.F(it)
        }
        ForceClearDialog(this, LockActivityCallback(this, 3)).also {
            // If the older dialog's dismiss callback arrives after the field already points at the
            // new dialog, the identity check keeps the new reference.
            it.setOnDismissListener { d -> if (forgetDialog === d) forgetDialog = null }
            forgetDialog = it
        }.let {
            com.bumptech.glide.d_2.G(it)
        }
    }

    /**
     * Run in order when back is pressed, in place of the default back handling.
     */
    val callbacks = ArrayList<() -> Any?>()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With no callbacks, the platform's back handling runs as usual.
        if (callbacks.isEmpty()) {
            super.onBackPressed()
            return
        }
        // Iterating over a copy lets a callback change the list without a
        // ConcurrentModificationException.
        for (callback in callbacks.toList()) callback()
    }
}
