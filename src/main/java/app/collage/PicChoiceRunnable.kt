package app.collage

import app.base.BaseActivity
import com.callevex.collage.CollageActivity

/**
 * Runs on the main thread for one of three screens, picked by kind. 0: the collage screen after a
 * picture was chosen (flag true) or let go (flag false); the edit menu has just shown or gone, so
 * the collage is laid out again in the room left to it. 1 and 8: a move to the trash starts (flag
 * true) or ends (flag false), and the progress dialog shows or goes with it.
 */
class PicChoiceRunnable(val activity: BaseActivity, val flag: Boolean, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                logger("CollageTT:: choosePic: $flag")
                (activity as CollageActivity).binding?.collageView?.refreshLayout(true)
            }

            else -> activity.showProgressDialog(null, flag)
        }
    }
}
