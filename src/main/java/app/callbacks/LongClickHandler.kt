package app.callbacks

import android.content.Intent
import android.view.View
import com.brisafen.lock.LockActivity

/**
 * A long press on the photo page's header opens the private album behind the lock screen; this is
 * the way in while the normal entry is hidden, so the hint that tells of it goes away.
 */
class LongClickHandler(val presenter: HomeMediaController) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        presenter.secretEnter?.dismiss()
        val activity = presenter.homeActivity
        activity.startActivity(Intent(activity, LockActivity::class.java).apply {
            putExtra("is_from_restart_tag", false)
        })
        return true
    }
}
