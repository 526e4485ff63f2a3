/*
 * Routes taps from three kinds of list. Kind 0 changes a grid item's selection and updates the
 * album screen, kind 1 applies a playback speed, and any other kind sets a rating of position plus
 * one, so the first entry gives 1. The target's type must match the kind, because each branch
 * casts it.
 */
package album.adapter

import android.view.View
import analytics.AnalyticsHolder
import events.EventLogger
import logging.LoggerRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.gallery.playcontrol.StyledPlayerControlView
import dialog.ScoreDialog

class ItemClickListener( val target: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = target as MediaGridAdapter
                // With selectionMode set, at most one index is kept: tapping the chosen item
                // clears it, and tapping another replaces it. Without selectionMode, taps toggle
                // indices freely.
                if (adapter.selectionMode) {
                    when {
                        adapter.selected.contains(position) -> adapter.selected.clear()
                        adapter.selected.size != 0 -> {
                            adapter.selected.clear()
                            adapter.selected.add(position)
                        }
                        else -> adapter.selected.add(position)
                    }
                } else {
                    when {
                        adapter.selected.contains(position) -> adapter.selected.remove(position)
                        else -> adapter.selected.add(position)
                    }
                }
                // Only attached holders are restyled here; rows bound later read the set during
                // their own bind.
                adapter.attachedHolders.forEach { it.updateState() }
                val actionListener =
                    adapter.actionListener
                if (actionListener != null) {
                    EventLogger.logEvent("album_click_item", null, LoggerRegistry.logger)
                    val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
                    if (analytics != null) {
                        analytics.a.f(null, null, "album_click_item", false)
                    }
                    val activity = actionListener.activity as AlbumSelectedActivity
                    // In single-choice mode the tap ends the screen with the result; otherwise
                    // only the confirm control is refreshed.
                    if (activity.singleChoose) {
                        activity.finishWithSelection()
                    } else {
                        activity.updateConfirmState()
                    }
                }
            }
            1 -> {
                val target = (target as SpeedPicker)
                val current = target.selectedIndex
                with(target.playerView as StyledPlayerControlView) {
                    // Choosing the current speed skips setting it, but the settings window is
                    // dismissed either way.
                    if (position != current) {
                        (target.speeds as FloatArray)[position].let { (this.player as app.player.PlayerHandle?)?.setSpeed(it) }
                    }
                    this.settingsWindow.dismiss()
                }
            }
            else -> {
                (target as ScoreDialog).updateRating(position + 1)
            }
        }
    }
}
