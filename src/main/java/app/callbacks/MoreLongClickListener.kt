/*
 * Handles a long press by recording the home_click_more_long event, storing an incremented use
 * count and starting LockActivity from the owner's home activity.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import analytics.AnalyticsHolder
import logging.LoggerRegistry
import app.storage2.AppPrefs
import com.bumptech.glide.e_2
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.lock.LockActivity

class MoreLongClickListener(private val owner: HomeMediaController) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        LoggerRegistry.logger.d { "initListener: ivSetting" }
        a0_2.s(null, "home_click_more_long")
        val analytics = AnalyticsHolder.firebaseAnalytics
        if (analytics != null) {
            analytics.a.f(null, null, "home_click_more_long", false)
        }
        val times = owner.useTimes + 1
        // The stored value is useTimes plus one, so a count of 4 is written back as 5 under
        // use_times.
        AppPrefs.putPref(times, "use_times")
        val activity = owner.homeActivity
        val intent = Intent(activity, LockActivity::class.java)
        intent.putExtra("is_from_restart_tag", false)
        activity.startActivity(intent)
        owner.secretEnter?.let { e_2.h0(it.rootView as View) }
        // Returning true consumes the long press, so no click is dispatched for it.
        return true
    }
}
