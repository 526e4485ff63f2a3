package A3

import android.app.Activity
import android.view.View
import K6.WindowInsetsHelper

/**
 * Work posted to a view once it is laid out; [kind] picks what is done.
 * Kind 2 moves the view's content below the status bar by adding its height to the top padding.
 */
class ViewActionRunnable(private val kind: Int, private val activity: Activity, private val view: View) : Runnable {
    override fun run() {
        when (kind) {
            2 -> view.setPadding(
                view.paddingLeft,
                view.paddingTop + WindowInsetsHelper(activity).statusBarHeight,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }
}
