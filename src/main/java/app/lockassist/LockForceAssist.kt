package app.lockassist

import android.os.SystemClock
import android.view.View
import app.callbacks.ClickHandler
import app.gallery.scope.ThreadPool
import app.lock.ActionInvoker
import app.lock.ResetUnforcedTimeAction
import app.lock.UnforcedTimeWatcher
import app.storage2.AppPrefs
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.lock.LockActivity
import com.brisafen.lock.R
import dialogs.ConfirmDialog
import kotlinx.coroutines.launch
import lock.PasswordType
import toast.ToastHelper
import ui.databinding.LockBinding

/**
 * Force clear for a forgotten password: once asked for, the password is cleared after a two-day
 * wait. The lock screen shows the time left; a tap on it offers to cancel, and once the wait is
 * over it offers to clear the password.
 */
class LockForceAssist(val activity: LockActivity, val binding: LockBinding) {

    /** True while the countdown watcher runs. */
    @Volatile
    var watching = false

    /** Set when the lock screen goes away; the watcher then stops. */
    @Volatile
    var destroyed = false

    val stopped: Boolean
        get() = destroyed

    private var dialog: ConfirmDialog? = null

    init {
        B_2.K(binding.llForce, 100L, ClickHandler(this, 7))
        refreshState()
        if (isForcing() && remainingMs() > 0L) startWatching()
    }

    /** The server-based clock the end time is measured on, 0 before the first sync. */
    private fun now(): Long {
        val base = e_2.b
        return if (base != 0L) SystemClock.elapsedRealtime() - e_2.c + base else 0L
    }

    fun isForcing(): Boolean = c_2.i.unforcedTime > 0L

    fun remainingMs(): Long = c_2.i.unforcedTime - now()

    fun refreshState() {
        val forcing = isForcing() && c_2.i.passwordType != PasswordType.NO_PASSWORD
        binding.llForce.visibility = if (forcing) View.VISIBLE else View.GONE
        if (forcing) {
            binding.tvForceTime.text = activity.getString(R.string.gallock_force_clear_remaining, formatTime(maxOf(0L, remainingMs())))
        }
    }

    private fun formatTime(ms: Long): String {
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return String.format("%d:%02d:%02d", hours, minutes, seconds)
    }

    fun startWatching() {
        if (watching) return
        watching = true
        ThreadPool.ioScope.launch { UnforcedTimeWatcher(this@LockForceAssist) }
    }

    fun handleClick() {
        if (isForcing() && remainingMs() > 0L) lockForced() else unlockNow()
    }

    /**
     * The wait is still running: shows the time left and offers to cancel.
     */
    fun lockForced() {
        showDialog(
            activity.getString(R.string.gallock_force_clear_remaining, formatTime(maxOf(0L, remainingMs()))) +
                "\n" + activity.getString(R.string.gallock_force_clear_cancel) + "?",
        ) { ActionInvoker(this, 1).invoke() }
    }

    fun showRemainingTime() = lockForced()

    /**
     * No wait yet: offers to start one. The wait is over: offers to clear the password.
     */
    fun unlockNow() {
        if (!isForcing()) {
            showDialog(activity.getString(R.string.gallock_force_clear_message)) { ActionInvoker(this, 0).invoke() }
        } else if (remainingMs() <= 0L) {
            showDialog(activity.getString(R.string.gallock_force_clear_ready)) { clearPassword() }
        } else {
            lockForced()
        }
    }

    fun showUnlockOptions() = unlockNow()

    /** Starts the two-day wait. */
    fun confirm() {
        ResetUnforcedTimeAction(this, 1).invoke(true)
    }

    /** Drops the wait. */
    fun cancel() {
        ResetUnforcedTimeAction(this, 0).invoke(false)
    }

    fun clearPassword() {
        val info = c_2.i
        info.password = ""
        info.pinPassword = ""
        info.unforcedTime = 0L
        info.persist()
        AppPrefs.putPref("", "PAS")
        AppPrefs.putPref("", "PAS_PIN")
        AppPrefs.putPref(0L, "unforced_time")
        watching = false
        ToastHelper.show(activity.getString(R.string.gallock_force_clear_done))
        // Both pads start a fresh set flow, as after a cleared PIN or answered questions.
        val pads = activity.switchLayoutAssist
        pads.primaryLayout.D()
        pads.secondaryLayout.D()
        pads.updateLayout()
        refreshState()
        activity.updateMoreBadge()
    }

    private fun showDialog(message: String, action: () -> Any?) {
        dialog?.let { com.bumptech.glide.d_2.F(it) }
        val confirm = ConfirmDialog(activity)
        confirm.title = activity.getString(R.string.gallock_force_clear_title)
        confirm.message = message
        confirm.positiveAction = action
        dialog = confirm
        com.bumptech.glide.d_2.G(confirm)
    }
}
