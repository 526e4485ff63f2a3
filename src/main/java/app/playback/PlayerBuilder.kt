package app.playback

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

/**
 * Settings of a video page's player, handed to the player that is built from them. A builder may
 * be built once; built records that it was.
 */
class PlayerBuilder(val context: Context) {

    @JvmField
    var built = false

    @JvmField
    val exoBuilder: ExoPlayer.Builder = ExoPlayer.Builder(context)
}
