package helper

import android.app.Activity
import android.content.Intent
import com.brisafen.common.feedback.HelperActivity

/**
 * Opens the help screen. defaults tells which flags take their default (false): bit 2 the
 * feedback flag, so launch(6, activity, x) opens plain help and launch(2, activity, true) opens
 * it from the feedback screen.
 */
object HelperLauncher {

    @JvmStatic
    fun launch(defaults: Int, activity: Activity, fromFeedback: Boolean) {
        val intent = Intent(activity, HelperActivity::class.java)
        intent.putExtra("is_from_score", false)
        intent.putExtra("is_from_feedback", if (defaults and 4 != 0) false else fromFeedback)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun start(defaults: Int, activity: Activity, fromFeedback: Boolean) = launch(defaults, activity, fromFeedback)
}
