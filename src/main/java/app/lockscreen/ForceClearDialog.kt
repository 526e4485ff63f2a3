/*
 * Builds a bottom sheet that offers up to three options, keeps one of them selected and reports it
 * to a listener on submit. The init block adds EMAIL and QUESTION only when c_2.i has a non-empty
 * email or questions value, and it shows their rows in that case. FORCE_CLEAR is always added
 * last. Row taps only change selectedOption and redraw the marks. The submit block dismisses the
 * sheet and then passes the selection to listener.
 */
package app.lockscreen

import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.base.BaseBottomSheetDialog
import app.lock.listener.LockActivityCallback
import app.password.PasswordFindMethod as ClearOption
import util.CollectionUtils

import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brisafen.lock.LockActivity

import ui.databinding.ForceClearBinding

class ForceClearDialog(
    val activity: LockActivity,
    val listener: LockActivityCallback,
) : BaseBottomSheetDialog(activity) {

    /**
     * Holds only the options shown on this sheet, in display order. updateOptionStates walks just
     * these, so a row left out is never marked.
     */
    val options = ArrayList<ClearOption>()
    val binding: ForceClearBinding = ForceClearBinding.inflate(LayoutInflater.from(activity))
    var selectedOption: ClearOption?

    init {
        setContentView(binding.root)

        val hasEmail = c_2.i.email.isNullOrEmpty().not()
        val hasQuestions = c_2.i.questions.isNullOrEmpty().not()

        val llEmail = binding.llEmail
        if (hasEmail) {
            options.add(ClearOption.EMAIL)
            llEmail.isVisible = true
        }

        val llQuestion = binding.llQuestion
        if (hasQuestions) {
            options.add(ClearOption.QUESTION)
            llQuestion.isVisible = true
        }

        refreshCountdown()

        options.add(ClearOption.FORCE_CLEAR)
        // Defaults to the first option: EMAIL when an email exists, else QUESTION, else
        // FORCE_CLEAR, which is always present.
        selectedOption = CollectionUtils.getOrNull(0, options)

        // Must run after options and selectedOption are filled, or no row would be marked.
        updateOptionStates()

        B_2.K(llQuestion, 100L) {
            selectedOption = ClearOption.QUESTION
            updateOptionStates()
        }

        B_2.K(llEmail, 100L) {
            selectedOption = ClearOption.EMAIL
            updateOptionStates()
        }

        B_2.K(binding.llForceClear, 100L) {
            selectedOption = ClearOption.FORCE_CLEAR
            updateOptionStates()
        }

        B_2.K(binding.tvSubmit, 100L) {
            // The selection is read when the block runs, and the sheet is dismissed before the
            // listener receives the choice.
            when (selectedOption) {
                ClearOption.EMAIL -> {
                    dismiss()
                    listener.invoke(ClearOption.EMAIL)
                }

                ClearOption.QUESTION -> {
                    dismiss()
                    listener.invoke(ClearOption.QUESTION)
                }

                ClearOption.FORCE_CLEAR -> {
                    dismiss()
                    listener.invoke(ClearOption.FORCE_CLEAR)
                }

                null -> {}
            }
        }

        B_2.K(binding.ivClose, 100L) {
            dismiss()
        }
    }

    fun refreshCountdown() {
        // Current server time, estimated from the last synced server time and the elapsed time since then
        val serverTime = e_2.b
        // The remaining lock time is lockEndTime minus the estimated now. For example, lockEndTime
        // 10_000, e_2.b 5_000, e_2.c 1_000 and elapsedRealtime 3_000 give a now of 7_000 and 3_000
        // left, so the locked text is shown. When e_2.b is 0, now is taken as 0, so any positive
        // lockEndTime counts as locked.
        val isLock = c_2.i.lockEndTime -
            (if (serverTime == 0L) 0L else SystemClock.elapsedRealtime() - e_2.c + serverTime) > 0L
        binding.tvCountdown.text = activity.getString(
            if (isLock) R.string.account_is_locked
            else R.string.forgot_password_wait
        )
    }

    fun updateOptionStates() {
        for (option in options) {
            val isSelected = selectedOption == option
            when(option) {
                ClearOption.EMAIL -> {
                    binding.llEmail.isSelected = isSelected
                }
                ClearOption.QUESTION -> {
                    binding.llQuestion.isSelected = isSelected
                }
                ClearOption.FORCE_CLEAR -> {
                    binding.llForceClear.isSelected = isSelected
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // If the sheet frame is not found, the default state is kept; otherwise the sheet opens
        // fully expanded.
        val sheet = findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
