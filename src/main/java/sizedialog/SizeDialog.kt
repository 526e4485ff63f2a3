package sizedialog

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import app.function.TwoArgFunction
import com.callevex.collage.CollageActivity
import com.callevex.collage.R
import dialogviews.CollageDialogViews

/**
 * Asks for a custom width and height. OK hands both numbers to the callback and closes; an empty
 * or zero field keeps the dialog open.
 */
class SizeDialog(val activity: CollageActivity?, val onConfirm: TwoArgFunction) {
    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.collage_size_dialog, null)
    val dialogViews: CollageDialogViews? = CollageDialogViews(contentView)
    val dialog: AlertDialog = AlertDialog.Builder(activity).create()

    /**
     * What the owning activity keeps while the dialog shows: its lifecycle listener, which
     * dismisses the dialog when the activity is destroyed.
     */
    var callback: Any? = com.google.firebase.crashlytics.internal.a_2(this, 10)

    init {
        dialogViews?.cancelButton?.setOnClickListener { dismiss() }
        dialogViews?.okButton?.setOnClickListener {
            val width = dialogViews.widthText.text.toString().toIntOrNull() ?: 0
            val height = dialogViews.heightText.text.toString().toIntOrNull() ?: 0
            if (width > 0 && height > 0) {
                onConfirm.invoke(width, height)
                dismiss()
            }
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
