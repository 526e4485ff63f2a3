package app.listener

import analytics.AnalyticsHolder
import app.gallery.adapter2.HomePlayerController
import app.gallery.adapter2.MediaPagerAdapter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import events.EventLogger
import logging.LoggerRegistry

/**
 * Follows a video page's player: the page shows its playing controls while the player plays and
 * its paused controls otherwise; errors are logged and reported.
 */
class VideoPlayerListener(
    @JvmField val controller: HomePlayerController,
    @JvmField val adapter: MediaPagerAdapter,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        LoggerRegistry.logger.logLazily { "HomeActivityTT:: onIsPlayingChanged: isPlaying: $isPlaying" }
        if (isPlaying) controller.startPlay() else controller.pausePlay()
    }

    override fun onPlayerError(error: PlaybackException) {
        LoggerRegistry.logger.logLazily { "HomeActivityTT:: onPlayerError: ${error.errorCodeName}" }
        EventLogger.logEvent("gallery_video_error", null, LoggerRegistry.logger)
        AnalyticsHolder.analytics?.a?.f(null, null, "gallery_video_error", false)
        controller.pausePlay()
    }
}
