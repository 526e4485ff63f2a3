/*
 * Listens to an ijk IMediaPlayer for completion, error and info events for a
 * VideoPlayerController. After logging each event it refreshes the owner's IjkControlView:
 * completion and error call refreshPlayback(true), while info calls refreshPlayback(false). On an
 * error it also logs an ActionTask named gallery_video_error, and forwards that event name to the
 * shared FirebaseAnalytics instance when one is set.
 */
package app.gallery.adapter2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.gallery.playcontrol.IjkControlView;

import app.callbacks.ActionTask;
import analytics.AnalyticsHolder;
import app.log.LogDispatcher;
import logging.LoggerRegistry;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlayerEventListener implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener {

    public final VideoPlayerController owner;

    public PlayerEventListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        LoggerRegistry.logger.getClass();
        if (LogDispatcher.hasLoggers()) {
            LogDispatcher[] loggers = LoggerRegistry.loggers;
            String message = null;
            // The message is built once, for the first logger whose check passes, and that same
            // string is then passed to every logger in the array.
            for (LogDispatcher tree : loggers) {
                if (message == null) {
                    tree.getClass();
                    if (LogDispatcher.hasLoggers()) {
                        message = "IjkVideoViewTT:: setVideoInfo: setOnCompletionListener";
                    }
                }
                tree.log(3, message, null);
            }
        }
        IjkControlView controlView = owner.controlView;
        int state = IjkControlView.defaultState;
        controlView.refreshPlayback(true);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        LoggerRegistry logger = LoggerRegistry.logger;
        MediaPlayerLogMessage message = new MediaPlayerLogMessage(mp, what, extra, 0);
        logger.getClass();
        // Kind 0 gives the message the error-listener wording, and it goes through the error-level
        // lazy logger rather than the debug one.
        LogDispatcher.logErrorLazy(message);
        IjkControlView controlView = owner.controlView;
        int state = IjkControlView.defaultState;
        controlView.refreshPlayback(true);
        LogDispatcher.logDebugLazy(new ActionTask(9, "gallery_video_error", null));
        // Report the playback error to analytics
        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        if (analytics != null) {
            analytics.a.f(
                    null, null,
                    "gallery_video_error",
                    false);
        }
        // Returning true reports the error to the player as handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        LoggerRegistry logger = LoggerRegistry.logger;
        MediaPlayerLogMessage message = new MediaPlayerLogMessage(mp, what, extra, 1);
        logger.getClass();
        LogDispatcher.logDebugLazy(message);
        owner.controlView.refreshPlayback(false);
        return true;
    }
}
