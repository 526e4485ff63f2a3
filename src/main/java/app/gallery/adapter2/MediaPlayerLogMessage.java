/*
 * Builds the debug text for a media player error or info callback only when invoked. It keeps the
 * player and the what and extra values until invoke() formats them, and kind chooses the wording.
 */
package app.gallery.adapter2;

import app.function.NoArgFunction;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MediaPlayerLogMessage implements NoArgFunction {
    public final int kind;
    public final IMediaPlayer player;
    public final int what;
    public final int extra;

    public MediaPlayerLogMessage(IMediaPlayer player, int what, int extra, int kind) {
        this.kind = kind;
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the error-listener text. Every other kind, not only 1, gives the
        // info-listener text.
        switch (this.kind) {
            case 0:
                return "IjkVideoViewTT:: setVideoInfo: setOnErrorListener mp: " + this.player + " what: " + this.what + ", extra: " + this.extra;
            default:
                return "IjkVideoViewTT:: setVideoInfo: setOnInfoListener mp: " + this.player + " what: " + this.what + ", extra: " + this.extra;
        }
    }
}
