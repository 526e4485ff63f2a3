package app.collage

import android.view.View
import app.base.BaseActivity
import com.callevex.collage.CollageActivity

/**
 * Runs on the main thread with a flag, chosen by kind: 0 shows the collage's edit panel
 * container while a picture is chosen and hides it otherwise; any other kind shows the activity's
 * progress dialog while the flag is on (a trash move running) and closes it after.
 */
class PicChoiceRunnable(
    val activity: BaseActivity,
    val flag: Boolean,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (activity as CollageActivity).binding?.editContainer?.visibility =
                if (flag) View.VISIBLE else View.GONE
            else -> activity.showProgressDialog(null, flag)
        }
    }
}
