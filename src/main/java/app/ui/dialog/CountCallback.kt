package app.ui.dialog

import android.view.View
import app.function.OneArgFunction

/**
 * The two buttons of the countdown dialog: 0 skips and closes it; 1 closes it and runs its
 * positive action once the countdown is over (the button is disabled until then).
 */
class CountCallback(val dialog: CountdownDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                when (val action = dialog.callback ?: dialog.onPositive) {
                    is OneArgFunction -> action.invoke(true)
                    is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (action as (Any?) -> Any?).invoke(true)
                }
            }
        }
    }
}
