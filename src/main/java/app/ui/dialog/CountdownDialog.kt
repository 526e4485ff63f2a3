/*
 * Shows a confirmation dialog whose confirm button stays disabled until countdownEnd milliseconds
 * have passed since the dialog was built, with the seconds left added to its label. Callers set
 * the text fields and flags before show(), which fills the bound views and then calls
 * updateCountdown. While time remains, updateCountdown posts dismissRunnable to the main-thread
 * handler one second later, and dismiss() removes any pending post.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.function.OneArgFunction
import app.log.LogDispatcher
import app.ui.binding.ListMode
import com.google.android.gms.internal.play_billing.B_2
import java.util.Locale

class CountdownDialog(ctx: BaseActivity) : Dialog(ctx, 2132018406) {
    val binding: ListMode?

    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
    @JvmField
    var buttonText: String? = null
    var showSkip = true
    var showHint: Boolean = false
    var hintText: String? = null
    /** Run by the confirm button; a OneArgFunction or a Kotlin function of one argument. */
    @JvmField
    var callback: Any? = null

    /** The confirm action as the lock screens set it; used when callback is not set. */
    @JvmField
    var onPositive: OneArgFunction? = null
    var listener: EventDispatcher? = null

    /**
     * Milliseconds measured from startTime, not an absolute clock time. With 0, the button is
     * enabled the first time updateCountdown runs.
     */
    var countdownEnd: Long = 0
    /**
     * Taken at construction and not at show(), so any time before show() counts toward the
     * countdown.
     */
    val startTime = SystemClock.elapsedRealtime()

    val handler: Handler = Handler(Looper.getMainLooper())

    /** Whether back and a touch outside close the dialog. */
    @set:JvmName("applyCancelable")
    var cancelable: Boolean = true
        set(value) {
            field = value
            setCancelable(value)
        }

    val dismissRunnable: Runnable = com.applovin.adview.a_2(this, 25)

    init {
        val view = LayoutInflater.from(ctx).inflate(2131558479, null)
        setContentView(view)
        binding = DataBindingUtil.bind(view)
    }

    fun updateCountdown() {
        val elapsed = SystemClock.elapsedRealtime() - startTime
        val remainingMs = countdownEnd - elapsed
        // Rounds up: 2500 ms gives 2 + 1 = 3, exactly 2000 ms also gives 3, 1 ms gives 1, and 0 or
        // less gives 0.
        val remainingSec = if (remainingMs > 0) (remainingMs / 1000) + 1 else 0L
        LogDispatcher.log(CountdownLogMessage(remainingMs, remainingSec, 0))

        val baseText =
            if (!TextUtils.isEmpty(buttonText)) buttonText!! else context.resources.getString(
                2131952486
            )

        if (remainingSec > 0) {
            val countdownStr = String.format("%ds", remainingSec)
            // In right-to-left locales the countdown comes first, for example "(3s) OK" instead of
            // "OK (3s)".
            val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    android.view.View.LAYOUT_DIRECTION_RTL
            val text = if (isRtl) {
                "($countdownStr) $baseText"
            } else {
                "$baseText ($countdownStr)"
            }
            binding?.tvConfirm?.let { it.text = text }
            handler.postDelayed(dismissRunnable, 1000)
        } else {
            binding?.tvConfirm?.let { it.text = baseText }
        }
        // The button is enabled only once the remaining seconds reach 0.
        binding?.tvConfirm?.let { it.isEnabled = remainingSec <= 0 }
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the pending post keeps dismissRunnable from running after the dialog is gone.
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun show() {
        super.show()

        // Without a binding, the dialog keeps the inflated layout as it is, and no countdown or
        // click handling starts.
        val bind = binding ?: return

        if (TextUtils.isEmpty(title)) {
            bind.tvTitle.visibility = View.GONE
        } else {
            bind.tvTitle.visibility = View.VISIBLE
            bind.tvTitle.text = title
        }

        if (TextUtils.isEmpty(message)) {
            bind.tvMessage.visibility = View.GONE
        } else {
            bind.tvMessage.visibility = View.VISIBLE
            bind.tvMessage.text = message
        }

        if (!TextUtils.isEmpty(null)) {
            bind.tvCancel.text = null
        }

        if (!TextUtils.isEmpty(buttonText)) {
            bind.tvConfirm.text = buttonText
        }

        if (showHint) {
            bind.layoutHint.visibility = View.VISIBLE
            if (hintText != null && hintText!!.isNotEmpty()) {
                bind.tvHint.text = hintText
            }
        }

        bind.tvCancel.visibility = B_2.U(showSkip)
        updateCountdown()
        val view = bind.tvCancel
        if (view != null) {
            // Cancel is wired with index 0 and confirm with index 1 of CountdownDialog's callback.
            B_2.K(view, 100L, CountCallback(this, 0))
        }

        val view1 = bind.tvConfirm
        if (view1 != null) {
            B_2.K(view1, 100L, CountCallback(this, 1))
        }
    }

}
