/*
 * Binds one pager page's player views and holds the drag-gesture state for that page. Construction
 * looks up the views, tags the root view with this controller, sets 2500 ms controller timeouts
 * and wires two TimeBarChangeHandler instances, in modes 0 and 1, to the gesture view. startPlay
 * and pausePlay pass true or false to the host's pageListener and show or hide the right panel.
 * releasePlayer logs a release event, then stops, frees and detaches any attached player, drops it
 * and finishes through pausePlay.
 */
package app.gallery.adapter2

import android.media.AudioManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import analytics.AnalyticsHolder
import events.EventLogger
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.player.PlayerCore
import com.brisafen.gallery.playcontrol.StyledPlayerControlView
import com.brisafen.gallery.playcontrol.StyledPlayerView
import com.brisafen.gallery.view.MyTimeBar
import com.brisafen.gallery.view.VerticalSeekBar
import com.brisafen.gallery.view.VideoTouchControlView

class HomePlayerController(
  val host: MediaPagerAdapter,
  val rootView: View,
) {
  @JvmField
  val playerView: StyledPlayerView = rootView.findViewById(2131362849)
  @JvmField
  val controlView: StyledPlayerControlView = rootView.findViewById(2131362128)
  /**
   * The gesture view, time bar and side panels are looked up inside playerView, unlike the bars
   * taken from rootView.
   */
  val gestureView: VideoTouchControlView = playerView.findViewById(2131363301)
  @JvmField
  val timeBar: MyTimeBar = playerView.findViewById(2131362152)
  val leftPanel: FrameLayout = playerView.findViewById(2131362123)
  val rightPanel: FrameLayout = playerView.findViewById(2131362191)

  @JvmField
  val topBar: RelativeLayout = rootView.findViewById(2131362904)
  @JvmField
  val brightnessBar: VerticalSeekBar = rootView.findViewById(2131362950)
  @JvmField
  val bottomBar: RelativeLayout = rootView.findViewById(2131362885)
  @JvmField
  val volumeBar: VerticalSeekBar = rootView.findViewById(2131362945)

  @JvmField
  var isSeeking: Boolean = false
  @JvmField
  var volumeLevel: Int = 0
  @JvmField
  var dragScale = 0.0f
  @JvmField
  val maxVolume: Int
  @JvmField
  var startTimeMs = 0L
  @JvmField
  var lastTimeMs = 0L
  @JvmField
  var touchDownTime: Long = 0
  var activePointerId: Int = -1
  @JvmField
  var player: PlayerCore? = null
  /**
   * The pager position of this page.
   */
  var position: Int = 0


  init {
    // Reads the music stream's maximum volume once; it stays fixed for this controller's life.
    maxVolume = (host.activity.getSystemService("audio") as AudioManager)
        .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    // Attaches this controller to the root view under a tag key, so getTag with the same key
    // returns it later.
    rootView.setTag(2131363304, this)
    playerView.setControllerShowTimeoutMs(2500)
    controlView.setShowTimeoutMs(2500)
    gestureView.setChangeListener(TimeBarChangeHandler(this, host, 0))
    gestureView.setTouchFocusListener(TimeBarChangeHandler(this, host, 1))
  }

  fun updateFullscreenIcon() {
    playerView.findViewById<ImageView>(2131362137)
        .setImageResource(
            if (host.activity.isLandscape()) 2131231196 else 2131231195
        )
  }

  fun startPlay() {
    // The message is built lazily on the first registered logger, and the same text is then sent
    // to each logger.
    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "HomeActivityTT:: startPlay: "
        }
        logger.log(3, message, null)
      }
    }

    // Passes true to the host's page listener; pausePlay passes false.
    host.pageListener.invoke(true)
    rightPanel.visibility = View.VISIBLE
  }

  fun pausePlay() {
    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "HomeActivityTT:: pausePlay: "
        }
        logger.log(3, message, null)
      }
    }

    host.pageListener.invoke(false)
    rightPanel.visibility = View.GONE
  }

  fun releasePlayer() {
    val root = LoggerRegistry.root
    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "HomeActivityTT:: $this release: "
        }
        logger.log(3, message, null)
      }
    }

    // With no player attached, nothing is logged or stopped, but player is still cleared and
    // pausePlay still runs.
    player?.let {
      EventLogger.logEvent("gallery_click_video_release", null, root)
      val analytics = AnalyticsHolder.analytics
      if (analytics != null) {
        analytics.a.f(null, null, "gallery_click_video_release", false)
      }
      it.stop()
      it.releaseResources()
      it.detach()
    }
    player = null
    // Ending in pausePlay means a release also signals false to the host and hides the right
    // panel.
    pausePlay()
  }
}
