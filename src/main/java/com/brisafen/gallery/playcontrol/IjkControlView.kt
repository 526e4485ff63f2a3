/*
 * Draws a video controller overlay on top of a player handle: a seek bar scaled to 0–1000,
 * play/pause and fullscreen buttons, and six playback-speed labels. The player arrives through
 * setMediaPlayer. After that, show, the self-reposting updateProgressTask and updatePlayPause read
 * position, duration, buffering and playing state from it and write them into the bound views. Bar
 * visibility goes through setShowHide: hideRunnable is posted on a delay to hide the bars, and
 * scheduleRefresh posts a refreshPlayback 100 ms later. The methods share controlsVisible, seeking
 * and the cached playState, and several of them cast the handle to IjkVideoView.
 */
package com.brisafen.gallery.playcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.common.player.IjkVideoView
import com.brisafen.gallery.R
import controls.SpeedItem
import app.databinding.VideoControllerBinding
import app.function.NoArgFunction
import app.function.OneArgFunction
import java.util.Formatter
import java.util.Locale
import logging.LoggerRegistry
import mediacontrol.CountCallback
import app.player.PlayerHandle

class IjkControlView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), CountCallback {
    companion object {
        @JvmField
        val defaultState = -1
    }

    val binding : VideoControllerBinding
    /**
     * Pairs each speed label with its rate; index 2 is the 1.0x entry used as the starting speed.
     */
    private val speedItems: ArrayList<SpeedItem>
    private var currentSpeed: SpeedItem
    @JvmField
    var controlsVisible: Boolean = false
    private val formatBuilder: StringBuilder = StringBuilder()
    /**
     * Writes into formatBuilder, so formatTime must clear the builder before each use or the
     * results pile up.
     */
    private val formatter: Formatter
    private val hideRunnable = Runnable { setShowHide(false) }
    @JvmField
    var mediaPlayer: PlayerHandle? = null
    @JvmField
    var seeking: Boolean = false
    /**
     * -1 means unknown, 0 paused, 1 playing; updatePlayPause redraws only when the real state
     * differs from this cache.
     */
    private var playState: Int = -1
    var playStateListener: ((Any?) -> Any?)? = null
    var screenChangedListener: (() -> Any)? = null
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            val player = mediaPlayer ?: return
            val duration = player.getDuration()
            // The seek bar runs 0–1000, so a duration of 200000 ms with progress 250 gives 200000
            // * 250 / 1000 = 50000 ms.
            val newPosition = duration * progress / 1000L
            player.seekTo(newPosition)
            scheduleRefresh(false)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // While true, updateProgress returns 0 without touching the bar, so polling cannot
            // move the thumb under the finger.
            seeking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seeking = false
        }
    }

    init {
        // Attaches the inflated layout to this view; the result is kept in a local until all other
        // fields are set.
        val binding = DataBindingUtil.inflate<VideoControllerBinding>(
            LayoutInflater.from(context),
            R.layout.video_controller, this, true
        )
        speedItems = arrayListOf(
            SpeedItem(binding.tvSpeed1, 0.5f),
            SpeedItem(binding.tvSpeed2, 0.75f),
            SpeedItem(binding.tvSpeed3, 1.0f), // 默认 1.0x
            SpeedItem(binding.tvSpeed4, 1.25f),
            SpeedItem(binding.tvSpeed5, 1.5f),
            SpeedItem(binding.tvSpeed6, 2.0f),
        )

        currentSpeed = speedItems[2] // 初始为 1.0f

        formatter = Formatter(formatBuilder, Locale.getDefault())
        this.binding = binding
        with(this.binding) {
            // 1000 steps give per-mille resolution; onProgressChanged and updateProgress both
            // assume this scale.
            progressBar.max = 1000 // 进度条最大值
            tvSpeed1.text = String.format("%.1fx", 0.5f)
            tvSpeed2.text = String.format("%.2fx", 0.75f)
            tvSpeed3.text = String.format("%.1fx", 1.0f)
            tvSpeed4.text = String.format("%.2fx", 1.25f)
            tvSpeed5.text = String.format("%.1fx", 1.5f)
            tvSpeed6.text = String.format("%.1fx", 2.0f)
            // 设置默认倍速（1.0x）为主色调
            refreshSpeedState()

            ivPlayPause.setOnClickListener { doPauseResume() }
            thumbnail.setOnClickListener { doPauseResume() }
            fullscreenButton.setOnClickListener { screenChangedListener?.invoke() }
            playButton.setOnClickListener { doPauseResume() }
            nextButton.setOnClickListener {  }
            prevButton.setOnClickListener {  }
            bottomBar.setOnClickListener {  }

            // 倍速按钮点击
            speedItems.forEach { item ->
                item.view.setOnClickListener { setSpeed(item) }
            }

            progressBar.setOnSeekBarChangeListener(seekBarListener)
        }
    }

    private fun setShowHide(show: Boolean) {
        controlsVisible = show

        // A missing player counts as not playing, so the bars stay hidden and the play/pause icon
        // shows.
        val isPlaying = (mediaPlayer as IjkVideoView?)?.isPlaying ?: false
        LoggerRegistry.logger.log { "IjkVideoViewTT:: setShowHide: show: $show, mediaPlayer: $mediaPlayer" }

        binding.ivPlayPause.visibility = if (isPlaying) View.GONE else View.VISIBLE
        // The top and bottom bars appear only when both show is requested and playback is running.
        binding.clBottom.visibility = if (show && isPlaying) View.VISIBLE else View.GONE
        binding.clTop.visibility = if (show && isPlaying) View.VISIBLE else View.GONE
        // Hiding queues a refreshPlayback 100 ms later through scheduleRefresh.
        if (!show) scheduleRefresh(false)
    }

    private fun setSpeed(item: SpeedItem) {
        LoggerRegistry.logger.debug { "IjkVideoViewTT:: setSpeed: speed: ${item.speed}" }
        // Stored before refreshSpeedState runs, so the label just tapped is the one coloured
        // green.
        currentSpeed = item
        refreshSpeedState()
        mediaPlayer?.setSpeed(item.speed)
        scheduleRefresh(false)
    }

    fun updateEnabledState() {
        try {
            val mediaPlayer = mediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer as IjkVideoView
                binding.ivPlayPause.isEnabled = mediaPlayer.canPause
                binding.thumbnail.isEnabled = mediaPlayer.canPause
                binding.playButton.isEnabled = mediaPlayer.canPause
                binding.fullscreenButton.isEnabled = true
                // The seek bar stays usable if the player can seek in either direction.
                binding.progressBar.isEnabled = mediaPlayer.canSeekBackward || mediaPlayer.canSeekForward
            }
        } catch (e: IncompatibleClassChangeError) {
            e.printStackTrace()
        }
    }

    fun doPauseResume() {
        LoggerRegistry.logger.debug { "IjkVideoViewTT:: doPauseResume: " }
        // Returns quietly with no player; otherwise it toggles, then updatePlayPause syncs the
        // icons and notifies the listener.
        val player = (mediaPlayer ?: return) as IjkVideoView
        if (player.isPlaying) player.pause() else player.start()
        updatePlayPause()
    }

    fun hideControls() {
        setShowHide(false)
    }

    fun refreshSpeedState() {
        LoggerRegistry.logger.debug { "IjkVideoViewTT:: refreshSpeedState: ${currentSpeed.speed}" }
        speedItems.forEach { item ->
            if (currentSpeed == item) item.view.setTextColor(context.getColor(R.color.green)) else item.view.setTextColor(context.getColor(R.color.white))
        }
    }

    fun refreshPlayback(show: Boolean = false) {
        // The progress read is done only on request, while the play/pause state and visibility are
        // always reapplied.
        if (show) updateProgress()
        updatePlayPause()
        setShowHide(controlsVisible)
    }

    fun updateProgress(): Long {
        val player = mediaPlayer
        if (player == null || seeking) return 0

        val position = player.getCurrentPosition()
        val duration = player.getDuration()
        LoggerRegistry.logger.log { "IjkVideoViewTT:: updateProgress: position: $position, duration: $duration" }
        // A zero or negative duration leaves the bar unchanged, which avoids dividing by zero;
        // 30000 of 120000 ms gives 250.
        if (duration > 0) binding.progressBar.progress = ((1000L * position / duration).toInt())
        // Buffer percent 0–100 times 10 matches the 0–1000 bar scale.
        binding.progressBar.secondaryProgress = player.getBufferPercentage() * 10
        binding.currentTimeText.text = formatTime(duration) // 更新总时长
        binding.totalTimeText.text = formatTime(position) // 更新当前位置
        return position
    }

    /**
     * A timeout of 0 keeps the controls up with no auto-hide; otherwise any earlier hide is
     * cancelled and a new one posted.
     */
    fun show(timeout: Long = 2500) {
        if (!controlsVisible) {
            // Reads the player only when coming out of the hidden state, so repeated calls while
            // visible skip this refresh.
            updateProgress()
            updateEnabledState()
        }
        setShowHide(true)
        LoggerRegistry.logger.debug { "IjkVideoViewTT:: show: " }
        updatePlayPause()
        // Removing the task before posting it keeps a single polling loop running.
        removeCallbacks(updateProgressTask)
        post(updateProgressTask)
        if (timeout != 0L) {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, timeout)
        }
    }

    /**
     * When itd is true, progress is also redrawn and the pending hide is pushed back to 100000 ms.
     */
    fun scheduleRefresh(itd: Boolean) {
        refreshSpeedState()
        postDelayed(({
            refreshPlayback(itd)
        }), 100)
        if (itd) {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 100000)
        }
    }

    fun formatTime(ms: Long): String {
        // Integer division drops the milliseconds: 3725000 ms gives 1 h, 2 min, 5 s, shown as
        // "1:02:05".
        val totalSeconds = ms / 1000
        val seconds = (totalSeconds % 60)
        val minutes = (totalSeconds / 60 % 60)
        val hours = (totalSeconds / 3600)
        formatBuilder.setLength(0)

        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            // Under an hour, hours are omitted, so 23000 ms gives "00:23".
            formatter.format("%02d:%02d", minutes, seconds).toString() // 格式化为 mm:ss（如 00:23）
        }
    }

    val updateProgressTask: Runnable = Runnable {
        // The loop stops, without reposting, as soon as the controls are hidden or a drag starts;
        // show restarts it.
        if (controlsVisible && !seeking) {
            val position = updateProgress()
            val isPlaying = (mediaPlayer as IjkVideoView?)?.isPlaying ?: false
            // While playing, the next run lands on the next whole second: at position 4300 the
            // delay is 700 ms.
            postDelayed(updateProgressTask, if (isPlaying) (1000 - (position % 1000)) else 1000)
        }
    }

    fun updatePlayPause() {
        mediaPlayer?.let { player ->
            val isPlaying = (player as IjkVideoView).isPlaying
            LoggerRegistry.logger.log { "IjkVideoViewTT:: updatePausePlay: isPlaying: $isPlaying, playState: $playState" }
            // On the first call (-1), or when the real state flips, the views are rewritten;
            // otherwise only the listener below fires.
            if (playState == -1 || isPlaying != (playState == 1)) {
                playState = if (isPlaying) 1 else 0
                binding.ivPlayPause.visibility = if (isPlaying) View.GONE else View.VISIBLE
                binding.thumbnail.setImageResource(if (isPlaying) R.drawable.ic_play_arrow else R
                    .drawable.ic_pause)
                binding.clBottom.visibility = if (isPlaying) View.VISIBLE else View.GONE
                // Touch-driven progress changes are intercepted only while paused.
                binding.touchControl.isInterceptProgress = !isPlaying
                // Pausing with controls up hides the bars, because setShowHide shows them only
                // during playback.
                setShowHide(controlsVisible && !isPlaying)
                LoggerRegistry.logger.debug { "IjkVideoViewTT:: updatePausePlay: playStateListener.isPlaying: $isPlaying" }
            }
            // Called on every update with the current playing flag, even when nothing changed.
            playStateListener?.invoke(isPlaying)
        }
    }

    // region 回调
    // 回调事件
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        show()
        // Returns false so the trackball event is not consumed after the controls are shown.
        return false
    }

    override fun setEnabled(enabled: Boolean) {
        // Child enablement is refreshed from the player's abilities before the view's own flag is
        // set.
        updateEnabledState()
        super.setEnabled(enabled)
    }

    override fun setMediaPlayer(player: PlayerHandle?) {
        LoggerRegistry.logger.debug { "IjkVideoViewTT:: setMediaPlayer: " }
        mediaPlayer = player
        // Syncs the icons and the progress to the new player at once, without waiting for show.
        updatePlayPause()
        updateProgress()
    }
    // endregion 回调
}
