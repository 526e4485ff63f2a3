package app.ui.dialog

import android.view.View

/**
 * The two buttons of the input dialog: 0 cancels; 1 hands the typed text to the dialog's callback
 * and closes the dialog when the callback accepts it (returns true).
 */
class InputCallback(val dialog: InputDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                val text = dialog.binding.etInput.text?.toString() ?: ""
                val callback = dialog.callback
                if (callback == null || callback.invoke(text) == true) {
                    dialog.dismiss()
                }
            }
        }
    }
}
