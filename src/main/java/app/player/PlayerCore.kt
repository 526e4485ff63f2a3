package app.player

import app.playback.PlayerBuilder
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player

/**
 * The exo player of a video page, built from its page's builder. Listeners added through it are
 * remembered so detach can take them off again after release.
 */
class PlayerCore(builder: PlayerBuilder) :
    ForwardingPlayer(builder.exoBuilder.build()), PlayerReference, PlayerHandle {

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
}
