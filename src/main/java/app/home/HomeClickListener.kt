/*
 * Handles clicks on the four home cards, choosing the action by kind. Each kind logs a click event
 * to EventLogger, and to the analytics holder when one is set, then starts a flow. Kinds 0 and 1
 * start album selection with result codes 113 and 112. Kind 2 opens AlbumRepeatActivity through
 * the activity's permission launcher with code 111. Any other kind opens chat directly. The
 * results come back to ActivityResultHandler kind 0, which matches on these same codes.
 */
package app.home

import android.content.Intent
import android.view.View
import analytics.AnalyticsHolder
import app.config.SelectActivityLauncher
import events.EventLogger
import logging.LoggerRegistry
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.home.chat.ChatActivity

internal class HomeClickListener(
    private val owner: HomeHeader,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                EventLogger.logEvent("play_click_remove_bg", null, LoggerRegistry.instance)
                val analytics = AnalyticsHolder.analytics
                // Analytics may not be set up yet, so the second log is skipped when it is null.
                if (analytics != null) {
                    analytics.a.f(null, null, "play_click_remove_bg", false)
                }
                val activity = owner.activity
                // Code 113 makes the result handler open the remove-background screen, using the
                // first picked item.
                SelectActivityLauncher.startAlbumSelect(activity.permissionLauncher, activity, 113, true, false, 1, 16)
            }

            1 -> {
                EventLogger.logEvent("play_click_edit", null, LoggerRegistry.instance)
                val analytics = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "play_click_edit", false)
                }
                val activity = owner.activity
                // Code 112 makes the result handler open the first picked item through
                // ScoreMediaUtils.
                SelectActivityLauncher.startAlbumSelect(activity.permissionLauncher, activity, 112, true, false, 3, 16)
            }

            2 -> {
                EventLogger.logEvent("play_click_collage", null, LoggerRegistry.instance)
                val analytics = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "play_click_collage", false)
                }
                val activity = owner.activity
                val resultLauncher = activity.permissionLauncher
                // Collage selection builds its own intent instead of going through
                // startAlbumSelect, so the extras below set the request.
                val intent = Intent(activity, AlbumRepeatActivity::class.java)
                // The extras ask for 111 as the result code, which the result handler turns into a
                // collage.
                intent.putExtra("result_code_tag", 111)
                intent.putExtra("choose_type_ag", 1)
                // The limits allow between 2 and 20 picks, so a collage always has at least two
                // cells.
                intent.putExtra("choose_min_limit_tag", 2)
                intent.putExtra("choose_max_limit_tag", 20)
                resultLauncher.launch(intent)
            }

            else -> {
                EventLogger.logEvent("play_click_chat", null, LoggerRegistry.instance)
                val analytics = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "play_click_chat", false)
                }
                // Chat needs no selection, so no result code is involved and the activity starts
                // right away.
                owner.activity.startActivity(
                    Intent(
                        owner.activity,
                        ChatActivity::class.java
                    )
                )
            }
        }
    }
}
