package mediacontrol;

import app.player.PlayerHandle;

/**
 * A control view that a video view hands itself to, so the controls can drive it.
 */
public interface CountCallback {

    void setMediaPlayer(PlayerHandle player);
}
