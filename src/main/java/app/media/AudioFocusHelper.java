/*
 * Keeps the music audio focus and turns a player's state and play-when-ready flag into a play
 * command. updateAudioFocus is the public entry; it asks for focus through requestAudioFocus or
 * gives it up through abandonAudioFocus, and both read and write hasFocus. The shared listener
 * clears that flag when the system takes the focus away. From API 26 one AudioFocusRequest is
 * built lazily and reused, so the object later abandoned is the same one that was requested.
 */
package app.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * Holds the music audio focus while a player plays. updateAudioFocus answers what the player
 * should do: 1 play when ready, -1 don't play.
 */
public final class AudioFocusHelper {
    public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    private final AudioManager audioManager;
    /**
     * Only a permanent or transient loss clears the flag; any other change leaves it alone. After
     * such a loss, the next request asks the system again instead of answering from the flag.
     */
    private final AudioManager.OnAudioFocusChangeListener listener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            this.hasFocus = false;
        }
    };
    private AudioFocusRequest focusRequest;
    private boolean hasFocus;

    public AudioFocusHelper(Context context) {
        // The application context is used, so the manager is not tied to the caller's own context.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * An idle player (state 1) gives up the focus and keeps its flag; otherwise playing asks for
     * the focus and plays only when it is granted, and not playing answers don't play.
     */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        // Example: state 1 with playWhenReady true answers 1 without asking for focus.
        if (playbackState == 1) {
            abandonAudioFocus();
            return playWhenReady ? PLAYER_COMMAND_PLAY_WHEN_READY : PLAYER_COMMAND_DO_NOT_PLAY;
        }
        if (!playWhenReady) {
            return PLAYER_COMMAND_DO_NOT_PLAY;
        }
        return requestAudioFocus() ? PLAYER_COMMAND_PLAY_WHEN_READY : PLAYER_COMMAND_DO_NOT_PLAY;
    }

    private boolean requestAudioFocus() {
        // The flag is cleared only by the listener or by abandonAudioFocus, so until then no
        // system call is made.
        if (hasFocus) {
            return true;
        }
        int result;
        if (Build.VERSION.SDK_INT >= 26) {
            // Kept for reuse, because abandonAudioFocusRequest must get the same object that was
            // requested.
            if (focusRequest == null) {
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setOnAudioFocusChangeListener(listener)
                        .build();
            }
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before API 26 the focus is keyed by the listener, which is why abandonAudioFocus
            // passes the same listener.
            result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Any result other than granted counts as no focus.
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    private void abandonAudioFocus() {
        // Repeated idle updates make no system call once the focus is gone.
        if (!hasFocus) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(listener);
        }
        hasFocus = false;
    }
}
