package click

import android.app.Dialog
import android.view.View

/**
 * The confirming button of a prompt; kind 4 is the live-wallpaper prompt's allow button, which
 * closes the dialog and then runs the action (opening the app's settings).
 */
class ClickAction(private val kind: Int, private val action: () -> Any, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        action.invoke()
    }
}
