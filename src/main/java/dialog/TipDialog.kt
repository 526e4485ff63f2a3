package dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.function.OneArgFunction

/**
 * A tip with a title, a message and one confirm button; confirming tells onConfirm true.
 */
class TipDialog(context: Context) : AlertDialog(context) {

    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var onConfirm: OneArgFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTitle(title)
        setMessage(message)
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText ?: context.getString(android.R.string.ok)) { _, _ ->
            onConfirm?.invoke(true)
        }
        super.onCreate(savedInstanceState)
    }
}
