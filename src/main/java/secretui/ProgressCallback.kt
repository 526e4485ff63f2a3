package secretui

import android.view.View
import app.base.BaseActivity
import app.function.OneArgFunction

/**
 * Reports a vault job on the screen: kind 0 takes a Boolean and shows or hides the progress
 * dialog, kind 1 takes the progress (0 to 1) and shows it as a percentage in the dialog.
 */
class ProgressCallback(val activity: BaseActivity, val kind: Int) : OneArgFunction {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> activity.showProgressDialog(null, p1 as Boolean)
            else -> {
                val percent = ((p1 as Float) * 100).toInt()
                activity.progressDialog?.takeIf { it.isShowing }?.binding?.tvMessage?.let {
                    it.visibility = View.VISIBLE
                    it.text = "$percent%"
                }
            }
        }
        return Unit
    }
}
