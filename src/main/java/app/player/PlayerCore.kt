package app.player

import android.os.Looper
import android.util.Log
import app.media.AudioFocusHelper
import app.playback.PlaybackControl
import app.playback.PlayerBuilder
import app.trackselection.TrackSelectionState
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player

/**
 * The exo player of a video page, built from its page's builder. Listeners added through it are
 * remembered so detach can take them off again after release.
 */
class PlayerCore(builder: PlayerBuilder) :
    ForwardingPlayer(builder.exoBuilder.build()), PlayerReference, PlayerHandle, PlaybackControl {

    private val listeners = ArrayList<Player.Listener>()

    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
        super.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        super.removeListener(listener)
    }

    fun releaseResources() {
        release()
    }

    fun detach() {
        for (listener in ArrayList(listeners)) {
            removeListener(listener)
        }
    }

    override fun getBufferPercentage(): Int = super.getBufferedPercentage()

    override fun setSpeed(speed: Float) {
        setPlaybackSpeed(speed)
    }

    /** The audio focus that a play or pause from the page's controls goes through. */
    @JvmField
    val audioFocus = AudioFocusHelper(builder.context)

    /** The track selection as the page's controls read and change it. */
    override fun getTrackSelectionParameters(): TrackSelectionState =
        TrackSelectionState.of(super.getTrackSelectionParameters())

    /** A player that was stopped or never prepared loads its media again before it plays. */
    fun prepareForPlay() {
        if (playbackState == STATE_IDLE) {
            prepare()
        }
    }

    /** The player is driven from the thread it was built on; other threads are reported. */
    fun checkThread() {
        if (Looper.myLooper() != applicationLooper) {
            Log.w("PlayerCore", "Player is accessed on the wrong thread")
        }
    }

    /** Plays when asked to and the audio focus [command] allows it. */
    fun updatePlayWhenReady(command: Int, reason: Int, playWhenReady: Boolean) {
        setPlayWhenReady(playWhenReady && command != AudioFocusHelper.PLAYER_COMMAND_DO_NOT_PLAY)
    }
}
