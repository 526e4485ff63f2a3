/*
 * Binds one page's IjkVideoView to its control view and holds the drag-gesture state for that
 * page. The constructor reads the music stream's maximum volume, sets the control view as the
 * video's media controller and tags the root view with this controller. It also wires two
 * SeekBarChangeHandler instances, in modes 0 and 1, plus play-state and screen-change listeners
 * that capture the host and this controller. playVideo refreshes the orientation-dependent layout,
 * starts the video only if it is not already playing, then invokes the host's thumbnail callback
 * with true. releaseVideo launches a release task on the IO scope and logs a release event.
 */
package app.gallery.adapter2

import android.media.AudioManager
import android.os.SystemClock
import android.view.View
import android.widget.RelativeLayout
import analytics.AnalyticsHolder
import app.callbacks.ActionTask
import coroutines.CoroutineLauncher
import app.database.ActionLambda
import events.EventLogger
import app.gallery.scope.ThreadPool
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.task.ReleaseVideoTask
import com.common.player.IjkVideoView
import com.brisafen.gallery.playcontrol.IjkControlView
import com.brisafen.gallery.view.VerticalSeekBar
import com.brisafen.gallery.view.VideoTouchControlView

class VideoPlayerController(
  val host: MediaPagerAdapter2,
  val rootView: View,
) {
  @JvmField
  var isSeeking:Boolean = false
  @JvmField
  var dragScale = 0.0f
  @JvmField
  var seekTarget:Int = 0
  @JvmField
  val maxVolume:Int
  @JvmField
  var startTimeMs = 0L
  @JvmField
  var lastTimeMs = 0L
  @JvmField
  var touchDownTime:Long = 0

  @JvmField
  val videoView:IjkVideoView = rootView.findViewById(2131362849)
  @JvmField
  val controlView:IjkControlView = rootView.findViewById(2131362243)
  @JvmField
  val leftPanel:RelativeLayout = rootView.findViewById(2131362904)
  @JvmField
  val brightnessBar:VerticalSeekBar = rootView.findViewById(2131362950)
  @JvmField
  val rightPanel:RelativeLayout = rootView.findViewById(2131362885)
  @JvmField
  val volumeBar:VerticalSeekBar = rootView.findViewById(2131362945)

  init {
    maxVolume = (host.activity.getSystemService("audio") as AudioManager)
        .getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    videoView.setMediaController(controlView)
    rootView.setTag(2131363304, this)

    // The gesture view is looked up only to attach its listeners and is not kept in a field.
    val gestureView: VideoTouchControlView = rootView.findViewById(2131363301)
    gestureView.setChangeListener(SeekBarChangeHandler(this, host, 0))
    gestureView.setTouchFocusListener(SeekBarChangeHandler(this, host, 1))

    controlView.playStateListener = ActionLambda(27, host, this)
    controlView.screenChangedListener = ActionTask(29, host, this)
  }

  /**
   * Updates control view layout based on orientation.
   */
  fun updateFullscreenLayout() {
    val activity = host.activity
    val control = controlView
    // The landscape check drives both the next-button icon and the divider height below.
    val isLandscape = activity.isLandscape()
    val binding = control.binding
    binding.nextButton.setImageResource(
        if (isLandscape) 2131231747 else 2131231748
    )
    val divider = binding.divider
    val layoutParams = divider.layoutParams
    layoutParams.height = activity.resources.getDimension(
        if (isLandscape) 2131167435 else 2131167103
    ).toInt()
    // Reassigning the params is what makes the view pick up the new height; changing the height
    // field alone does not request a new layout.
    divider.setLayoutParams(layoutParams)
  }

  fun playVideo() {
    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "IjkVideoViewTT:: play: "
        }
        logger.log(3, message, null)
      }
    }

    // The layout is refreshed on every call, even when the video is already playing.
    updateFullscreenLayout()

    val control = controlView
    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "IjkVideoViewTT:: playVideo: "
        }
        logger.log(3, message, null)
      }
    }

    val player = control.mediaPlayer
    if (player != null) {
      // The cast throws ClassCastException if the control's player is not an IjkVideoView.
      val view = player as IjkVideoView
      val isPlaying = view.isVideoPlaying()
      if (!isPlaying) {
        view.startVideo()
        // The controls are shown and the playback state refreshed only when this call started the
        // video.
        control.show(500L)
        control.refreshPlayback(true)
      }
    }

    // Runs whether or not playback started, and does nothing when no thumbnail callback is set.
    host.thumbnailCallback?.invoke(true)
  }

  fun releaseVideo() {
    val root = LoggerRegistry.root
    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "IjkVideoViewTT:: release:  $this"
        }
        logger.log(3, message, null)
      }
    }

    val control = controlView

    // The elapsed time logged below is measured around the launch call only.
    val releaseStart = SystemClock.elapsedRealtime()
    CoroutineLauncher.launch(ThreadPool.ioScope, null, 0, ReleaseVideoTask(control, null), 3)

    if (LogDispatcher.hasLoggers()) {
      var message: String? = null
      for (logger in LoggerRegistry.loggers) {
        if (message == null && LogDispatcher.hasLoggers()) {
          message = "IjkVideoViewTT:: releaseVideo: time: ${SystemClock.elapsedRealtime() - releaseStart}"
        }
        logger.log(3, message, null)
      }
    }

    // Logged on every call, unlike HomePlayerController, which logs a release only when a player
    // is attached.
    EventLogger.logEvent("gallery_click_video_release", null, root)

    val analytics = AnalyticsHolder.analytics
    if (analytics != null) {
      analytics.a.f(null, null, "gallery_click_video_release", false)
    }
  }
}
