package ui

import android.app.Activity
import android.view.View

/**
 * A screen's own button; kind 25 is its back button, which acts as the system back does.
 */
class ActivityClickHandler(val activity: Activity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
