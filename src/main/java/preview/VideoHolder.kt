/*
 * Holds one video page's views and its player, plus plain fields for seek, touch and volume state.
 * The init tags the root view with this holder so the adapter can find it from a page object. It
 * also gives both controller views a 2500 ms show timeout and hooks up the touch control and play
 * button. release tears down the player and leaves the page in the paused state. pausePlay and
 * startPlay report the play state through the adapter's listener and set the cover's visibility.
 * startProgress and stopProgress start and stop a self-reposting runnable on the time bar.
 */
package preview

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import analytics.AnalyticsHolder
import app.click.ClickHandler
import logging.LoggerRegistry
import app.player.PlayerCore
import app.recommend.RecommendItem
import events.EventLogger

import com.google.android.exoplayer2.C
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.gallery.playcontrol.StyledPlayerControlView
import com.brisafen.gallery.playcontrol.StyledPlayerView
import com.brisafen.gallery.view.MyTimeBar
import com.brisafen.gallery.view.VerticalSeekBar
import com.brisafen.gallery.view.VideoTouchControlView

class VideoHolder(val adapter: PreviewPagerAdapter, private val rootView: View) {
    val playerView: StyledPlayerView = rootView.findViewById(R.id.stylePlayerView)
    val controlView: StyledPlayerControlView = rootView.findViewById(R.id.exo_control)
    val touchControl: VideoTouchControlView = playerView.findViewById(R.id.touch_control)
    val timeBar: MyTimeBar = playerView.findViewById(R.id.exo_progress)
    val bufferLayout: FrameLayout = playerView.findViewById(R.id.buffer_layout)
    val coverLayout: FrameLayout = playerView.findViewById(R.id.cover_layout)
    val topBar: RelativeLayout = rootView.findViewById(R.id.top_bar)
    val brightnessSeekBar: VerticalSeekBar = rootView.findViewById(R.id.brightness_seekbar)
    val volumeLayout: RelativeLayout = rootView.findViewById(R.id.relativeLayout)
    val volumeSeekBar: VerticalSeekBar = rootView.findViewById(R.id.volume_seekbar)
    val progressLayout: LinearLayout = rootView.findViewById(R.id.ll_loading)
    val progressText: TextView = rootView.findViewById(R.id.tv_loading_percent)
    val playButton: ImageView = rootView.findViewById(R.id.iv_replay)
    var player: PlayerCore? = null
    var item: RecommendItem? = null
    var lastSeekTime: Long = 0
    var dragging: Boolean = false
    var lastTapTime: Long = 0
    var pressTime: Long = 0
    var seekFraction: Float = 0.0f
    var volumeLevel: Int = 0
    /**
     * The maximum is read once at construction for the music stream.
     */
    val maxVolume: Int = (adapter.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    init {
        rootView.setTag(R.id.video_holder_id, this)
        // Both controller views hide after the same 2500 ms, so they disappear together.
        playerView.controllerShowTimeoutMs = 2500
        controlView.setShowTimeoutMs(2500)

        // Touch control listeners
        touchControl.changeListener = CountCallback(this, adapter, 0)
        touchControl.touchFocusListener = CountCallback(this, adapter, 1)

        B_2.K(playButton, 100, ClickHandler(7, this, adapter))
    }

    fun release() {
        LoggerRegistry.main.d("ExoViewTT:: $this release: ")
        player?.let {
            EventLogger.logEvent("gallery_click_video_release", null, LoggerRegistry.main)
            AnalyticsHolder.analytics?.logEvent("gallery_click_video_release", null)
            it.pause()
            it.stop()
            // Pause, stop and release run in this order, and the event is logged only when a
            // player existed.
            it.release()
        }
        // With player null, repeat calls skip the teardown, and the progress updater ends at its
        // next run.
        player = null
        // pausePlay runs even without a player, so the listener always hears false after a
        // release.
        pausePlay()
    }

    fun pausePlay() {
        LoggerRegistry.main.d("ExoViewTT:: pausePlay: ")
        // The listener hears false on pause and true on start, and the cover is hidden on pause
        // and shown on start.
        adapter.listener.invoke(false)
        coverLayout.visibility = View.GONE
    }

    fun startPlay() {
        LoggerRegistry.main.d("ExoViewTT:: startPlay: ")
        adapter.listener.invoke(true)
        coverLayout.visibility = View.VISIBLE
    }

    /**
     * While it runs, the time bar follows the player: position, buffered position and duration,
     * redrawn about once per pixel of the bar (at most once a second).
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // Returning here without posting again ends the update loop once the player is gone.
            val current = player ?: return
            val duration = current.duration
            // A still-unknown duration shows as 0 rather than the TIME_UNSET sentinel.
            timeBar.setDuration(if (duration == C.TIME_UNSET) 0L else duration)
            timeBar.setPosition(current.currentPosition)
            timeBar.setBufferedPosition(current.bufferedPosition)
            // For example a preferred delay of 3000 ms becomes 1000, while 40 ms stays 40;
            // postDelayed runs the next update on the UI thread.
            timeBar.postDelayed(this, timeBar.preferredUpdateDelay.coerceAtMost(1000L))
        }
    }

    fun stopProgress() {
        // This drops only a pending post, so an update already running still finishes.
        timeBar.removeCallbacks(progressUpdater)
    }

    companion object {
        @JvmStatic
        fun startProgress(holder: VideoHolder) {
            // Removing any pending post first keeps a second call from starting a parallel update
            // loop.
            holder.stopProgress()
            holder.timeBar.post(holder.progressUpdater)
        }
    }
}
