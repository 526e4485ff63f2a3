package messages

import app.function.NoArgFunction

/**
 * Debug text of a video page's player, built only when a logger takes it; kind 2 is a change of
 * the playback state.
 */
class PlayerLogMessage(val value: Int, val page: Any?, val kind: Int) : NoArgFunction {

    override fun invoke(): Any = "ExoViewTT:: onPlaybackStateChanged: playbackState: $value, page: $page"
}
