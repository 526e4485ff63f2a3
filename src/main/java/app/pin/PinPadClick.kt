package app.pin

import android.view.View

/**
 * A key of the inline PIN pad. Kind 0 enters 1, kind 1 enters 0, kinds 3 to 10 enter the digits
 * 2 to 9, and kind 2 removes the last digit.
 */
class PinPadClick(private val pad: PinPadView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> pad.addDigit(1)
            1 -> pad.addDigit(0)
            2 -> {
                if (pad.digits.isNotEmpty()) {
                    pad.digits.removeAt(pad.digits.size - 1)
                    pad.updateDots()
                }
            }
            else -> pad.addDigit(kind - 1)
        }
    }
}
