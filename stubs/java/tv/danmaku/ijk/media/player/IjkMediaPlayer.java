/*
 * Stand-in for ijkplayer's native player (its native libraries can't be had here): the libraries
 * never load, so the program switches to its other player; a surface handed to it is kept.
 */
package tv.danmaku.ijk.media.player;

import android.view.Surface;

public class IjkMediaPlayer {
    public static final IjkLibLoader sLocalLibLoader = libName -> System.loadLibrary(libName);

    private Surface surface;

    /**
     * Answers whether the native libraries are loaded; here they never are.
     */
    public static boolean loadLibrariesOnce(IjkLibLoader libLoader) {
        try {
            libLoader.loadLibrary("ijkffmpeg");
            libLoader.loadLibrary("ijksdl");
            libLoader.loadLibrary("ijkplayer");
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return false;
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }
}
