package actions

import com.brisafen.common.R
import com.brisafen.home.ui.activity.HomeActivity
import toast.ToastHelper

/**
 * Tells the home screen, on its UI thread, how a purchase acknowledgement ended: kind 3 success,
 * kind 2 failure. A success needs nothing more here: the premium state reaches the screen through
 * the billing state it observes.
 */
class HomeAction(private val activity: HomeActivity, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 2 && !activity.isFinishing) {
            ToastHelper.show(activity.getString(R.string.failed))
        }
    }
}
