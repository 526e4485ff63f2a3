package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Asks whether to leave the vault; only the confirm button runs the callback.
 */
class BackConfirmDialog(context: Context, hint: String, private val onConfirm: () -> Unit) : AlertDialog(context) {

    init {
        setMessage(hint)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> onConfirm() }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { d, _ -> d.dismiss() }
    }
}
