/*
 * Handles taps on the home screen's buttons, with the constructor's kind choosing the action for
 * one shared HomeMediaController. Kind 0 scrolls the grid to the top and re-expands the app bar, 1
 * replaces the more-menu with one whose item choices go to a kind 4 HomeActionHandler, 2 and 3
 * open the lock and settings screens, and any other kind starts the permission request.
 */
package app.callbacks

import android.content.Intent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import events.EventLogger
import app.function.OneArgFunction
import logging.LoggerRegistry

import com.google.android.material.appbar.AppBarLayout
import com.brisafen.home.ui.activity.SettingActivity
import com.brisafen.lock.LockActivity

class HomeClickListener(
    val presenter: HomeMediaController,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                presenter.binding.recyclerView.scrollToPosition(0)
                EventLogger.logEvent("home_click_top", LoggerRegistry.getMain())
                // The offset is changed only when the app bar uses AppBarLayout.Behavior; a
                // nonzero top-and-bottom offset is reset to 0.
                val behavior = (presenter.binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior
                if (behavior is AppBarLayout.Behavior) {
                    // Expand the app bar again if it is collapsed
                    behavior.topAndBottomOffset.takeIf { it != 0 }?.let {
                        behavior.setTopAndBottomOffset(0)
                    }
                }
            }
            1 -> {
                // The earlier menu is dismissed before the new one is stored, so
                // presenter.mediaAdapter only holds the latest menu.
                presenter.mediaAdapter?.dismiss()
                val action = HomeActionHandler(presenter, 4) as OneArgFunction
                presenter.mediaAdapter = AppState(presenter.homeActivity, action)
                com.bumptech.glide.d_2.G(presenter.mediaAdapter)
            }
            2 -> {
                EventLogger.logEvent("home_click_lock", LoggerRegistry.getMain())
                val activity = presenter.homeActivity
                activity.startActivity(Intent(activity, LockActivity::class.java).apply {
                    putExtra("is_from_restart_tag", false)
                })
            }
            3 -> {
                EventLogger.logEvent("home_click_setting", LoggerRegistry.getMain())
                val activity = presenter.homeActivity
                activity.startActivity(Intent(activity, SettingActivity::class.java))
            }
            else -> {
                EventLogger.logEvent("home_click_take", LoggerRegistry.getMain())
                // Kinds 4 and above all end here.
                presenter.homeActivity.permissionRequester.launch()
            }
        }
    }
}
