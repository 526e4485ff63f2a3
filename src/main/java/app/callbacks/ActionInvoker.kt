/*
 * Runs one action on a HomeMediaController, chosen by branch. Branch 0 builds a
 * MediaDataViewModel, and branch 1 formats a config log line. Branch 2 shows an ExitDialog whose
 * callback is a new ActionInvoker with branch 5. Branches 3 and 4 reset the data loader, and any
 * other branch opens LockActivity.
 */
package app.callbacks

import android.content.Intent
import app.function.NoArgFunction
import app.media5.SolverSystem
import com.bumptech.glide.d_2
import com.brisafen.lock.LockActivity
import dialog.ExitDialog

/**
 * Callback whose action on [owner] is selected by [branch].
 */
class ActionInvoker(val owner: HomeMediaController, val branch: Int) : NoArgFunction {
    override fun invoke(): Any {
        val unit = Unit
        // Action branches return Unit; branch 0 returns a view model and branch 1 a log
        // string.
        return when (branch) {
            0 -> SolverSystem(owner.homeActivity).get(MediaDataViewModel::class.java)
            1 -> "initConfig: useTimes: ${owner.useTimes}, isShowTipHideUiLayout: ${HomeMediaController.secretEnterShown}"
            2 -> {
                // Branch 5 has no case of its own, so the dialog's callback falls through to else
                // and starts LockActivity.
                d_2.G(ExitDialog(owner.homeActivity, ActionInvoker(owner, 5)))
                unit
            }
            3 -> {
                // Branches 3 and 4 do the same thing, and a null dataLoader makes either one do
                // nothing.
                owner.dataLoader?.reset()
                unit
            }
            4 -> {
                owner.dataLoader?.reset()
                unit
            }
            else -> {
                val activity = owner.homeActivity
                val intent = Intent(activity, LockActivity::class.java)
                intent.putExtra("is_from_restart_tag", false)
                activity.startActivity(intent)
                unit
            }
        }
    }
}
