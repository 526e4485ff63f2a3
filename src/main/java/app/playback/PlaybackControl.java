package app.playback;

/**
 * A player whose play-when-ready flag can be read.
 */
public interface PlaybackControl {
    boolean getPlayWhenReady();
}
