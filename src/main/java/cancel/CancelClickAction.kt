package cancel

import android.app.Dialog
import android.view.View

/**
 * The cancel button of a prompt: closes the dialog, then runs the cancel action.
 */
class CancelClickAction(private val cancelAction: () -> Unit, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        cancelAction.invoke()
    }
}
