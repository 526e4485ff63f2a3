package app.pin

import android.view.View

/**
 * A key of the PIN dialog. Kinds 0 to 7 enter the digits 2 to 9, 8 enters 0, 10 enters 1, 9 closes
 * the dialog and 11 removes the last digit.
 */
class PinDialogClick(private val dialog: PinDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            in 0..7 -> dialog.addDigit(kind + 2)
            8 -> dialog.addDigit(0)
            9 -> dialog.dismiss()
            10 -> dialog.addDigit(1)
            else -> {
                if (dialog.digits.isNotEmpty()) {
                    dialog.digits.removeAt(dialog.digits.size - 1)
                    dialog.updateDots()
                }
            }
        }
    }
}
