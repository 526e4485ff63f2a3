/*
 * Stand-in for ijkplayer's owner of a SurfaceTexture that a player hands back when done.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
