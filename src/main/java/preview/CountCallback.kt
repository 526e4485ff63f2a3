package preview

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.View
import com.android.billingclient.api.k_2

/**
 * Gestures on a preview video page. Kind 0 takes a drag (action, fraction): 1 is brightness on
 * the left half, 2 volume on the right half, 4 seeking. Other kinds take a touch start or end
 * (started, released). The values at touch start are the bases of the drag.
 */
class CountCallback(val holder: VideoHolder, val adapter: PreviewPagerAdapter, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        val activity = adapter.activity
        when (kind) {
            0 -> {
                val action = first as Int
                val value = second as Float
                when (action) {
                    1 -> {
                        holder.brightnessSeekBar.visibility = View.VISIBLE
                        // Moving up gives a negative fraction and so a brighter screen; a third of
                        // the view's height spans the whole range.
                        val brightness = holder.seekFraction - value * 3
                        k_2.T(activity, brightness)
                        holder.brightnessSeekBar.setRate(brightness)
                    }
                    2 -> {
                        holder.volumeLayout.visibility = View.VISIBLE
                        val volume = (holder.volumeLevel - holder.maxVolume * value * 3).toInt()
                            .coerceIn(0, holder.maxVolume)
                        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                        holder.volumeSeekBar.setRate(volume * 1.0f / holder.maxVolume)
                    }
                    4 -> {
                        // A drag across the whole width moves by 0.8 of the duration.
                        val position = (holder.lastSeekTime + value * holder.pressTime * 0.8f).toLong()
                        holder.player?.seekTo(position)
                    }
                }
            }
            else -> {
                val started = first as Boolean
                val released = second as Boolean
                if (started) {
                    val player = holder.player
                    holder.pressTime = player?.duration ?: 0L
                    holder.lastSeekTime = player?.currentPosition ?: 0L
                    holder.dragging = holder.playerView.isControllerFullyVisible
                    holder.playerView.showController()
                    holder.seekFraction = k_2.r(activity)
                    holder.volumeLevel = (activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                        .getStreamVolume(AudioManager.STREAM_MUSIC)
                } else {
                    // Controls that showed at touch start are hidden again on release.
                    if (released && holder.dragging) {
                        holder.playerView.hideController()
                    }
                    holder.brightnessSeekBar.visibility = View.GONE
                    holder.volumeLayout.visibility = View.GONE
                    // Two releases within 500 ms toggle playback.
                    val now = SystemClock.elapsedRealtime()
                    if (now - holder.lastTapTime < 500) {
                        val player = holder.player
                        if (player != null) {
                            if (player.isPlaying) {
                                player.pause()
                                holder.pausePlay()
                            } else {
                                player.play()
                                holder.startPlay()
                            }
                        }
                    }
                    holder.lastTapTime = now
                }
            }
        }
    }
}
