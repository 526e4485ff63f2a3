/*
 * A dialog that collects a four-digit PIN and either checks it against the stored PIN or sets a
 * new one after it is entered twice. Twelve views route taps through PinDialogClick into this
 * dialog. addDigit fills the digits list, lights one indicator per digit through updateDots, and
 * acts once four digits are held. The current mode drives both that action and the title and
 * subtitle that refreshText asks the two providers for. refreshText also empties the digits, so
 * every text refresh restarts entry.
 */
package app.pin

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.function.NoArgFunction
import app.function.TwoArgFunction
import app.storage2.AppPrefs
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.lock.R
import app.lock.LockStatus
import lock.ui.LockTextFunction
import logging.LoggerRegistry
import toast.ToastHelper
import ui.databinding.ItemDetailBindingBase

class PinDialog(
    private val activity: Activity,
    private val titleProvider: TwoArgFunction,
    private val subtitleProvider: TwoArgFunction,
    private val onComplete: NoArgFunction
) : Dialog(activity, 2132018406) {

    /**
     * The layout is inflated with no parent and then set as the dialog's content in init.
     */
    private val binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_detail, null, false) as ItemDetailBindingBase
    val digits = ArrayList<Int>()
    /**
     * Holds the first entry while setting a PIN, so the second entry can be compared against it.
     */
    private var firstPin: String? = null
    /**
     * addDigit moves this from PASSWORD_SET to PASSWORD_SET_AGAIN. A failed confirmation keeps
     * PASSWORD_SET_AGAIN and firstPin, so only the second entry has to be redone.
     */
    private var mode: LockStatus = LockStatus.PASSWORD_VERIFY

    companion object {
        @JvmField val styleSeven = LockTextFunction(7)
        @JvmField val styleEight = LockTextFunction(8)
        @JvmField val styleNine = LockTextFunction(9)
        @JvmField val styleTen = LockTextFunction(10)
        @JvmField val styleEleven = LockTextFunction(11)
        @JvmField val styleTwelve = LockTextFunction(12)
        @JvmField val styleThirteen = LockTextFunction(13)
    }

    init {
        setContentView(binding.root)
        // Each view gets its own PinDialogClick index, from 0 to 11, bound to this dialog.
        with(binding.imageIcon) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 9)) }
        // Sets the initial title and subtitle for the starting mode and clears any digits.
        refreshText()
        with(binding.centerText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 10)) }
        with(binding.summaryText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 0)) }
        with(binding.badgeText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 1)) }
        with(binding.priceText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 2)) }
        with(binding.subtitleText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 3)) }
        with(binding.footerText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 4)) }
        with(binding.rightText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 5)) }
        with(binding.titleText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 6)) }
        with(binding.leftText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 7)) }
        with(binding.noticeText) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 8)) }
        with(binding.containerLayout) { B_2.K(this, 100, PinDialogClick(this@PinDialog, 11)) }
    }

    fun addDigit(digit: Int) {
        // Digits past the fourth are dropped, but the check below still runs on each call while
        // four are held.
        if (digits.size < 4) {
            digits.add(digit)
            updateDots()
        }
        if (digits.size == 4) {
            // Joins the digits in entry order, so 1, 2, 3, 4 gives "1234".
            val password = StringBuilder().apply {
                for (d in digits) append(d)
            }.toString()
            if (password.isEmpty()) return
            when (mode) {
                LockStatus.PASSWORD_VERIFY -> {
                    // The entry must exactly match the stored pinPassword. On a mismatch,
                    // refreshText clears the digits for another try.
                    if (c_2.i.pinPassword == password) {
                        onComplete.invoke()
                    } else {
                        ToastHelper.show(activity.getString(R.string.password_error))
                        refreshText()
                    }
                }
                LockStatus.PASSWORD_SET -> {
                    // Storing the first entry and switching modes makes the next four digits act
                    // as the confirmation.
                    firstPin = password
                    mode = LockStatus.PASSWORD_SET_AGAIN
                    refreshText()
                }
                LockStatus.PASSWORD_SET_AGAIN -> {
                    if (firstPin == password) {
                        LoggerRegistry.d { "SecretUser:: setPinPassword" }
                        // The new PIN is set and persisted, then also written to preferences under
                        // "PAS_PIN" before completion.
                        c_2.i.apply {
                            this.pinPassword = password
                            persist()
                        }
                        AppPrefs.putPrefAsync(password, "PAS_PIN")
                        onComplete.invoke()
                    } else {
                        ToastHelper.show(activity.getString(R.string.password_error))
                        refreshText()
                    }
                }
                else -> {}
            }
        }
    }

    fun updateDots() {
        // The indicators fill in a fixed order. With two digits, dividerMiddle and separatorB are
        // selected and the other two are not.
        val size = digits.size
        binding.dividerMiddle.isSelected = size > 0
        binding.separatorB.isSelected = size > 1
        binding.separatorA.isSelected = size > 2
        binding.dividerBottom.isSelected = size > 3
    }

    fun refreshText() {
        val title = titleProvider.invoke(activity, mode) as String
        // A null subtitle hides countText entirely rather than leaving an empty line.
        val subtitle = subtitleProvider.invoke(activity, mode) as String?
        binding.timeText.text = title
        binding.countText.apply {
            visibility = if (subtitle != null) View.VISIBLE else View.GONE
            text = subtitle
        }
        digits.clear()
        updateDots()
    }

    override fun onStart() {
        super.onStart()
        val dm = context.resources?.displayMetrics
        if (dm != null) {
            // The dialog takes 88% of the screen width. On a 1080 px screen that is 950.4,
            // truncated to 950 px.
            val width = dm.widthPixels * 0.88
            window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
