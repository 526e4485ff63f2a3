package app.video

import app.gallery.adapter2.MediaPagerAdapter2
import app.gallery.adapter2.VideoPlayerController
import logging.LoggerRegistry
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Told when a video page's player is prepared (kind 11): the page's controls are redrawn with
 * the now known duration, so a page that is already primary shows its progress.
 */
class PreparedListener(
    @JvmField val kind: Int,
    @JvmField val controller: VideoPlayerController,
    @JvmField val adapter: MediaPagerAdapter2,
) : IMediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: IMediaPlayer) {
        LoggerRegistry.logger.logLazily { "IjkVideoViewTT:: setVideoInfo: setOnPreparedListener current: ${adapter.currentVideoHolder === controller}" }
        controller.controlView.refreshPlayback(true)
    }
}
