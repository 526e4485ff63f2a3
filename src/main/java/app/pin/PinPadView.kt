/*
 * A pin-pad view that gathers four digits and passes the joined string to inputCompleteListener.
 * Eleven child views send taps through PinPadClick into this view. addDigit caps the digits list
 * at four and lights matching indicators in order. Nothing in this class clears the digits, so
 * once four are held, each further addDigit call fires the listener again with the same string.
 */
package app.pin

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.function.OneArgFunction
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.lock.LockActivity
import com.brisafen.lock.R
import ui.databinding.ItemCompactBindingBase

class PinPadView(context: LockActivity, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: ItemCompactBindingBase
    var inputCompleteListener: OneArgFunction? = null
    val digits = ArrayList<Int>()

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this view when inflated, so no separate addView is needed.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_compact, this, true) as ItemCompactBindingBase
        // A value of -1 is MATCH_PARENT, so the pad fills its parent in both directions.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        with(binding.ratingLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 0)) }
        with(binding.detailLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 3)) }
        with(binding.statusLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 4)) }
        with(binding.priceLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 5)) }
        with(binding.subtitleLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 6)) }
        with(binding.discountLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 7)) }
        with(binding.reviewLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 8)) }
        with(binding.titleLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 9)) }
        with(binding.oldPriceLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 10)) }
        with(binding.extraLabel) { B_2.K(this, 100, PinPadClick(this@PinPadView, 1)) }
        with(binding.rootContainer) { B_2.K(this, 100, PinPadClick(this@PinPadView, 2)) }
    }

    fun addDigit(digit: Int) {
        if (digits.size < 4) {
            digits.add(digit)
            updateDots()
        }
        if (digits.size == 4) {
            // A null listener means a complete entry is silently ignored.
            inputCompleteListener?.invoke(password)
        }
    }

    fun updateDots() {
        val size = digits.size
        // The indicators fill in order: dividerB, dividerD, dividerC, then dividerA.
        binding.dividerB.isSelected = size > 0
        binding.dividerD.isSelected = size > 1
        binding.dividerC.isSelected = size > 2
        binding.dividerA.isSelected = size > 3
    }

    private val password: String
        get() = StringBuilder().apply {
            for (d in digits) append(d)
        }.toString()
}
